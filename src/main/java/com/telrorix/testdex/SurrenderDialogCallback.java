/*
 * Popup result handler that calls the static LiengTable.notifyRoundEnd only when the result is
 * RESULT_CANCEL. Every other result does nothing.
 */
package com.telrorix.testdex;

final class SurrenderDialogCallback implements ConfirmDialog3.OnConfirmListener {
    final SurrenderConfirmListener owner;

    SurrenderDialogCallback(final SurrenderConfirmListener owner) {
        this.owner = owner;
    }

    @Override

    public void onResult(final int n) {
        if(n == ConfirmDialog3.RESULT_CANCEL) {LiengTable.notifyRoundEnd();}
    }
}
