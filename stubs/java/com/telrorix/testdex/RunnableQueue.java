// Stand-in for the 2D engine the game tables draw with: work handed to the update loop, run there
// in the order it was posted.
package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.List;

public final class RunnableQueue {
    private final List<Runnable> queued = new ArrayList<Runnable>();

    public void postRunnable(Runnable runnable) {
        synchronized (queued) {
            queued.add(runnable);
        }
        // A touch is handled beside the engine's own update thread, which takes the work while the touch goes on
        // or waits for it (GameUtils.runAndWait); here the main thread is both, so work posted from a touch runs now.
        if (Engine.touching == Thread.currentThread()) {
            runQueued();
        }
    }

    /** Runs what was posted so far; work posted while running waits for the next update. */
    public void runQueued() {
        Runnable[] now;
        synchronized (queued) {
            now = queued.toArray(new Runnable[0]);
            queued.clear();
        }
        for (Runnable runnable : now) {
            runnable.run();
        }
    }
}
