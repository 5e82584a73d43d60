package com.telrorix.testdex;

import android.view.View;
import android.widget.HorizontalScrollView;

import com.brinelor.gamefun.choibaionline.R;

/**
 * Switches the chat popup from the sticker strip to fastTextGrid. image2 gets the selected border,
 * image1 loses its background, the sticker scroll view leaves the layout through GONE, and
 * fastTextGrid becomes visible.
 */
final class SwitchToTextTabListener implements View.OnClickListener {
    final ChatQuickPopup popup;
    private final HorizontalScrollView stickerScroll;

    SwitchToTextTabListener(ChatQuickPopup chatQuickPopup, HorizontalScrollView horizontalScrollView) {
        this.popup = chatQuickPopup;
        this.stickerScroll = horizontalScrollView;
    }

    @Override
    public final void onClick(View v) {
        this.popup.image2.setBackgroundResource(R.drawable.border_iconchat_selected);
        this.popup.image1.setBackgroundDrawable(null);
        this.stickerScroll.setVisibility(View.GONE);
        this.popup.fastTextGrid.setVisibility(View.VISIBLE);
    }
}
