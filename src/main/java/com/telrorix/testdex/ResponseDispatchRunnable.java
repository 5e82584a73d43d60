/*
 * Passes a finished load result to the render task's listener, holding the task's lock so the call
 * is serialized with other code synchronized on it.
 */
package com.telrorix.testdex;

final class ResponseDispatchRunnable implements Runnable {
    final AdLoadResult result;
    final AdRenderTask task;

    @Override
    public final void run() {
        synchronized (this.task.lock) {
            this.task.listener.onLoaded(this.result);
        }
    }

    ResponseDispatchRunnable(AdRenderTask task, AdLoadResult result) {
        this.task = task;
        this.result = result;
    }
}
