/*
 * Wraps AdRenderTask.refresh as a Runnable so it can be scheduled later.
 */
package com.telrorix.testdex;

final class WebRefreshRunnable implements Runnable {
    final AdRenderTask task;

    WebRefreshRunnable(AdRenderTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.refresh();
    }
}
