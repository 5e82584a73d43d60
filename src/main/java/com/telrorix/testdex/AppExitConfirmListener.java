/*
 * Forwards a dialog's confirm result to the owning activity's handleConfirm; every other result is
 * ignored.
 */
package com.telrorix.testdex;

final class AppExitConfirmListener implements DialogHelper.ResultListener {
    final BaseActivity owner;

    AppExitConfirmListener(BaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onSelected(int result) {
        if (result == DialogHelper.TYPE_CONFIRM) {
            this.owner.handleConfirm();
        }
    }
}
