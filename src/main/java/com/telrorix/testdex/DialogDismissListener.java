/*
 * Click handler that reports choice 1 to the dialog's listener when one is set, then dismisses the
 * dialog in either case.
 */
package com.telrorix.testdex;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    final PlayerProfileDialog dialog;

    DialogDismissListener(PlayerProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if(this.dialog.listener != null) {
            this.dialog.listener.onSelect(1);
        }

        this.dialog.dismiss();
    }
}
