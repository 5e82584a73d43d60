package com.telrorix.testdex;

import android.view.View;

/**
 * Close button handler; it only dismisses the banner.
 */
final class CloseClickListener implements View.OnClickListener {
    final BottomBannerView dialog;

    CloseClickListener(BottomBannerView owner) {
        this.dialog = owner;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
