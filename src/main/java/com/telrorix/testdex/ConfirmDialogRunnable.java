/*
 * Runnable that, when run and only if the activity is not finishing, builds an InputDialog from
 * the dlg_confirm layout with the Information button type and the message, shows it, and stores it
 * in the activity's menuDialog field.
 */
package com.telrorix.testdex;

import com.brinelor.gamefun.choibaionline.R;

// Shows an information dialog with the message unless the activity is finishing
final class ConfirmDialogRunnable implements Runnable {
    final BaseActivity activity;
    private final String message;

    ConfirmDialogRunnable(BaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        if(!this.activity.isFinishing()) {
            BaseActivity baseActivity = this.activity;
            DialogHelper dia = new InputDialog(this.activity, R.layout.dlg_confirm, DialogHelper.ButtonType.Information, this.message);
            dia.show();
            baseActivity.menuDialog = dia;
        }
    }
}
