/*
 * Defers showing an ILotteResult: run passes the stored sink and result to MessageSink.showResult.
 */
package com.telrorix.testdex;

import archer.common.lotte.ILotteResult;

final class LotteResultRunnable
        implements Runnable {
    final MessageSink owner;
    private final ILotteResult result;

    LotteResultRunnable(MessageSink sink, ILotteResult res) {
        owner = sink;
        result = res;
    }

    @Override
    public final void run() {
        MessageSink.showResult(owner, result);
    }
}
