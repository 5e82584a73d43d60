/*
 * Cancel-button handler: reports TYPE_INFORMATION to the dialog's callback when one is set, then
 * dismisses the dialog, so the callback runs before dismissal.
 */
package com.telrorix.testdex;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final DialogHelper dialog;

    CancelClickListener(DialogHelper dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.callback != null) {
            dialog.callback.onSelected(DialogHelper.TYPE_INFORMATION);
        }
        dialog.dismiss();
    }
}
