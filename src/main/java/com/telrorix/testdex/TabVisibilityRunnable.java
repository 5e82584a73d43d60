/*
 * Sets the like and post-on-wall controls of the share screen from two flags. A true flag hides
 * that button and shows its completion image, and a false flag does the reverse. Because it
 * changes views, it has to run on the UI thread.
 */
package com.telrorix.testdex;

import android.view.View;

final class TabVisibilityRunnable implements Runnable {
    final FacebookShareActivity host;
    private final boolean panelOneVisible;
    private final boolean panelTwoVisible;

    TabVisibilityRunnable(FacebookShareActivity host, boolean panelOneVisible, boolean panelTwoVisible) {
        this.host = host;
        this.panelOneVisible = panelOneVisible;
        this.panelTwoVisible = panelTwoVisible;
    }

    @Override
    public final void run() {
        // For example, the pair (true, false) shows the like completion image and leaves the
        // post-on-wall button visible.
        if (panelOneVisible) {
            host.likeButton.setVisibility(View.INVISIBLE);
            host.likeCompleteImage.setVisibility(View.VISIBLE);
        } else {
            host.likeButton.setVisibility(View.VISIBLE);
            host.likeCompleteImage.setVisibility(View.INVISIBLE);
        }
        if (panelTwoVisible) {
            host.postOnWallButton.setVisibility(View.INVISIBLE);
            host.postOnWallCompleteImage.setVisibility(View.VISIBLE);
        } else {
            host.postOnWallButton.setVisibility(View.VISIBLE);
            host.postOnWallCompleteImage.setVisibility(View.INVISIBLE);
        }
    }
}
