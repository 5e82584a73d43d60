/*
 * Under the task's lock, hands the task's response to an AdWebViewChecker, which loads it into its
 * web view.
 */
package com.telrorix.testdex;

final class ShowAdRunnable implements Runnable {
    final AdRenderTask task;
    final AdWebViewChecker checker;

    @Override
    public final void run() {
        synchronized (this.task.lock) {
            // Only a ᐝ value of -2 proceeds; any other value returns without loading.
            if (this.task.response.ᐝ != -2) {
                return;
            }
            // Registered before the load begins so the task receives its load events.
            this.task.webView.adClient.loadListener = this.task;
            this.checker.loadResponse(this.task.response);
            return;
        }
    }

    ShowAdRunnable(AdRenderTask task, AdWebViewChecker checker) {
        this.task = task;
        this.checker = checker;
    }
}
