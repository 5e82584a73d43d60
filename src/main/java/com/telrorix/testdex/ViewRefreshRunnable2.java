/*
 * Wraps AdInfoTask.refresh as a Runnable so it can be scheduled later.
 */
package com.telrorix.testdex;

final class ViewRefreshRunnable2 implements Runnable {
    final AdInfoTask task;

    ViewRefreshRunnable2(AdInfoTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.refresh();
    }
}
