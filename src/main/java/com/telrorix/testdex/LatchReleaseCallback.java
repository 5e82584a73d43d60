/*
 * Counts the latch down once for each message the handler delivers, which wakes any thread waiting
 * on it.
 */
package com.telrorix.testdex;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

/**
 * Releases the caller waiting in SpriteList.startAndWait when the animation stops.
 */
final class LatchReleaseCallback implements Handler.Callback {
    final SpriteList owner;
    private final CountDownLatch latch;

    LatchReleaseCallback(SpriteList owner, CountDownLatch latch) {
        this.owner = owner;
        this.latch = latch;
    }

    @Override
    public final boolean handleMessage(Message message) {
        this.latch.countDown();
        // Returning true marks the message handled, so the Handler's own handleMessage is not
        // called.
        return true;
    }
}
