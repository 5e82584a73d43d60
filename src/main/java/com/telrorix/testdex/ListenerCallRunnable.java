/*
 * Delivers loaded info to the task's listener while holding the task's lock, so the callback is
 * serialized with other code synchronized on it.
 */
package com.telrorix.testdex;

final class ListenerCallRunnable implements Runnable {
    final AdLoadResult.Info info;
    final AdInfoTask task;

    @Override
    public final void run() {
        synchronized (this.task.lock) {
            this.task.listener.onInfoLoaded(this.info);
        }
    }

    ListenerCallRunnable(AdInfoTask task, AdLoadResult.Info info) {
        this.task = task;
        this.info = info;
    }
}
