package com.telrorix.testdex;

import android.view.View;
import android.widget.HorizontalScrollView;

import com.brinelor.gamefun.choibaionline.R;

// Click listener that highlights the first chat tab, shows the scroll view
// and hides the quick text grid.
final class ChatTabClickListener implements View.OnClickListener {
    final ChatQuickPopup holder;
    private final HorizontalScrollView scrollView;

    ChatTabClickListener(ChatQuickPopup charPopup, HorizontalScrollView horizontalScrollView) {
        super();
        this.holder = charPopup;
        this.scrollView = horizontalScrollView;
    }

    /**
     * Marks image1 selected and clears image2's background. The quick text grid is set to GONE, so
     * it takes no space while the scroll view shows.
     */
    @Override
    public final void onClick(View view) {
        ChatQuickPopup charPopup = this.holder;
        charPopup.image1.setBackgroundResource(R.drawable.border_iconchat_selected);
        ((View)charPopup.image2).setBackgroundDrawable(null);
        scrollView.setVisibility(View.VISIBLE);
        charPopup.fastTextGrid.setVisibility(View.GONE);
    }
}
