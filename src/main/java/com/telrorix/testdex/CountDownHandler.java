/*
 * Handler callback that releases one count of the shared CountDownLatch for any message it
 * receives, so a thread blocked on that latch can continue; returning true marks the message
 * handled.
 */
package com.telrorix.testdex;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

final class CountDownHandler implements Handler.Callback {
    final BaseGameTable owner;
    private final CountDownLatch latch;

    CountDownHandler(BaseGameTable cardGameScene, CountDownLatch latch) {
        this.owner = cardGameScene;
        this.latch = latch;
    }

    public final boolean handleMessage(Message m) {
        this.latch.countDown();
        return true;
    }
}
