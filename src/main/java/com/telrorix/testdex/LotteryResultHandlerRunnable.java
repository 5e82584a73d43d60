package com.telrorix.testdex;

import archer.common.lotte.ILotteResult;

/**
 * Fills the results screen with a received result; runs on the UI thread.
 */
final class LotteryResultHandlerRunnable implements Runnable {
    final MessageSink owner;
    private final ILotteResult result;

    LotteryResultHandlerRunnable(MessageSink owner, ILotteResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        MessageSink.showResult(this.owner, this.result);
    }
}
