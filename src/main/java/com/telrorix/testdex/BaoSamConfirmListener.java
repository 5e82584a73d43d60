/*
 * Receives the result of the Báo Sâm confirmation dialog. Only RESULT_CANCEL calls
 * TableScene2.sendFlag(true), and any other result sends nothing.
 */
package com.telrorix.testdex;

final class BaoSamConfirmListener
        implements ConfirmDialog3.OnConfirmListener {
    final BaoSamAction action;

    BaoSamConfirmListener(BaoSamAction ref) {
        action = ref;
    }

    @Override
    public void onResult(int result) {
        if (result == ConfirmDialog3.RESULT_CANCEL) {
            TableScene2.sendFlag(true);
        }
    }
}
