/*
 * On a cancel result this confirm-dialog callback calls CardGameScene.notifyRoundEnd(); any other
 * result does nothing.
 */
package com.telrorix.testdex;

final class ExitConfirmListener
implements ConfirmDialog3.OnConfirmListener {
    final ForfeitConfirmAction owner;

    ExitConfirmListener(ForfeitConfirmAction forfeitConfirmAction) {
        this.owner = forfeitConfirmAction;
    }

    @Override
    public final void onResult(int n) {
        if (n == ConfirmDialog3.RESULT_CANCEL) {
            CardGameScene.notifyRoundEnd();
        }
    }
}
