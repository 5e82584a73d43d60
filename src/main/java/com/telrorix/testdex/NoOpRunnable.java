/*
 * Runnable whose run does nothing; it only holds the WebViewActivity it was created for.
 */
package com.telrorix.testdex;

final class NoOpRunnable implements Runnable {

    NoOpRunnable(final WebViewActivity webViewActivity) {
        this.parent = webViewActivity;
    }


    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
        // nothing at all

    }

    final WebViewActivity parent;

}
