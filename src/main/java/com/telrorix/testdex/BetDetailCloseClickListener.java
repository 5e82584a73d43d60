/*
 * Click listener that dismisses the bet detail dialog it holds, whatever view was clicked.
 */
package com.telrorix.testdex;

import android.view.View;

final class BetDetailCloseClickListener implements View.OnClickListener {
    final BetDetailDialog dialog;

    BetDetailCloseClickListener(BetDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
