package com.telrorix.testdex;

/**
 * Takes a faded seat message off the stage, on the stage's update queue.
 */
final class DispatchRunnable2 implements Runnable {
    final CardActor.ScaleFadeTask task;

    DispatchRunnable2(CardActor.ScaleFadeTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (this.task.v.parent != null) {
            this.task.v.parent.removeActor(this.task.v);
        }
    }
}
