/*
 * Counts its latch down once for each handled message and reports every message as handled, so a
 * thread waiting on the latch can resume; it also keeps its SpreadLayout.
 */
package com.telrorix.testdex;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

final class CountDownCallback implements Handler.Callback {
    final SpreadLayout owner;
    private final CountDownLatch latch;

    CountDownCallback(SpreadLayout layout, CountDownLatch latch) {
        this.owner = layout;
        this.latch = latch;
    }

    @Override
    public final boolean handleMessage(Message message) {
        latch.countDown();
        return true;
    }
}
