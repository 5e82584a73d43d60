package com.telrorix.testdex;

final class TabVisibilityRunnable implements Runnable {
    final FacebookShareActivity host;
    private final boolean panelOneVisible;
    private final boolean panelTwoVisible;

    TabVisibilityRunnable(FacebookShareActivity host, boolean panelOneVisible, boolean panelTwoVisible) {
        this.host = host;
        this.panelOneVisible = panelOneVisible;
        this.panelTwoVisible = panelTwoVisible;
    }

    /**
     * Each flag swaps a button for its completion image. INVISIBLE (4) keeps the layout space and
     * VISIBLE is 0.
     */
    @Override
    public final void run() {
        if (panelOneVisible) {
            host.likeButton.setVisibility(4);
            host.likeCompleteImage.setVisibility(0);
        } else {
            host.likeButton.setVisibility(0);
            host.likeCompleteImage.setVisibility(4);
        }
        if (panelTwoVisible) {
            host.postOnWallButton.setVisibility(4);
            host.postOnWallCompleteImage.setVisibility(0);
        } else {
            host.postOnWallButton.setVisibility(0);
            host.postOnWallCompleteImage.setVisibility(4);
        }
    }
}
