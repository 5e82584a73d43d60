/*
 * Wraps a task so the latch is counted down after the task runs, even if it throws. A thread
 * waiting on the latch is therefore released either way.
 */
package com.telrorix.testdex;

import java.util.concurrent.CountDownLatch;

final class LatchedRunnable implements Runnable {
    private final CountDownLatch latch;
    private final Runnable task;

    LatchedRunnable(CountDownLatch latch, Runnable task) {
        this.latch = latch;
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            task.run();
            return;
        } finally {
            latch.countDown();
        }
    }
}
