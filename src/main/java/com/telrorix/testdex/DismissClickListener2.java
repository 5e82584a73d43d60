package com.telrorix.testdex;

import android.view.View;

/**
 * Click listener that only closes the given bet detail dialog.
 */
final class DismissClickListener2 implements View.OnClickListener {
    final BetDetailDialog dialog;

    DismissClickListener2(BetDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
