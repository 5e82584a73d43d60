/*
 * Starts loading the render task's response into its web view while holding the task's lock.
 */
package com.telrorix.testdex;

import android.util.Log;

final class LoadUrlRunnable implements Runnable {
    final AdRenderTask task;

    @Override
    public final void run() {
        synchronized (this.task.lock) {
            // Only ᐝ values -2 and -3 start a load; any other value leaves the view untouched.
            if (this.task.response.ᐝ != -2 && this.task.response.ᐝ != -3) {
                return;
            }
            // Set before loading so that the task receives events from the load started below.
            this.task.webView.adClient.loadListener = this.task;
            // -3 loads ˋ as a URL; -2 loads ˎ as HTML with the normalized ˋ as its base.
            if (this.task.response.ᐝ == -3) {
                Log.isLoggable("Ads", 2);
                this.task.webView.loadUrl(this.task.response.ˋ);
            } else {
                Log.isLoggable("Ads", 2);
                this.task.webView.loadDataWithBaseURL(UrlHelper.normalizeBaseUrl(this.task.response.ˋ), this.task.response.ˎ, "text/html", "UTF-8", null);
            }
            return;
        }
    }

    LoadUrlRunnable(AdRenderTask task) {
        this.task = task;
    }
}
