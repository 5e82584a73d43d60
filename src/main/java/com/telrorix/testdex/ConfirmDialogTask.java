/*
 * Shows a confirm dialog on the owning activity and sends the button choice to
 * DialogResultHandler. Any dialog already showing in the activity's single extraDialog slot is
 * dismissed and replaced.
 */
package com.telrorix.testdex;

final class ConfirmDialogTask implements Runnable {
    final BaseActivity owner;
    private final String message;

    ConfirmDialogTask(BaseActivity owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        if (this.owner.extraDialog != null && this.owner.extraDialog.isShowing())
            this.owner.extraDialog.dismiss();
        this.owner.extraDialog = new InputDialog(this.owner, DialogHelper.ButtonType.Confirm, "Xem", "Thôi", this.message);
        // The handler reaches the activity back through this task.
        this.owner.extraDialog.callback = new DialogResultHandler(this);
        this.owner.extraDialog.show();
    }
}
