/*
 * Confirm-dialog callback that, on RESULT_CANCEL only, passes -1 to the owning activity's
 * CardGameScene through onValueSelected, and ignores every other result.
 */
package com.telrorix.testdex;

final class CancelListener2 implements ConfirmDialog3.OnConfirmListener {

    final QuitDialogListener owner;

    CancelListener2(QuitDialogListener quitDialogListener) {
        this.owner = quitDialogListener;
    }

    public final void onResult(int result) {
        if (result == ConfirmDialog3.RESULT_CANCEL) {
            ((CardGameScene) this.owner.activity.game).onValueSelected(-1);
        }
    }
}
