/*
 * Click handler that reports RESULT_CANCEL to the ConfirmDialog3's listener first and only then
 * dismisses the dialog.
 */
package com.telrorix.testdex;

import android.view.View;

final class DialogConfirmClickListener implements View.OnClickListener
{
    final ConfirmDialog3 dialog;
    
    DialogConfirmClickListener(final ConfirmDialog3 dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(final View view) {
        this.dialog.listener.onResult(ConfirmDialog3.RESULT_CANCEL);
        this.dialog.dismiss();
    }
}
