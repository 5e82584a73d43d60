/*
 * OK-button handler: runs the dialog's confirm step, reports TYPE_CONFIRM to the callback if one
 * is set, and only then dismisses the dialog.
 */
package com.telrorix.testdex;

import android.view.View;

final class DialogHelperOkClickListener implements View.OnClickListener {
    final DialogHelper dialog;

    DialogHelperOkClickListener(DialogHelper dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.onConfirm();
        if (dialog.callback != null) {
            dialog.callback.onSelected(DialogHelper.TYPE_CONFIRM);
        }
        dialog.dismiss();
    }
}
