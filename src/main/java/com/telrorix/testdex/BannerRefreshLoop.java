package com.telrorix.testdex;

import archer.adfplay.view.AdCommonBannerView;

/**
 * Keeps advancing an ad banner for as long as a shared TaskHandle holds 1, and sets the handle to
 * 2 when the loop ends. Another thread can stop it by changing that value. The loop also stops
 * itself once the banner view is no longer shown.
 */
public final class BannerRefreshLoop implements Runnable {
    final AdCommonBannerView bannerView;
    private final TaskHandle state;
    private final Integer interval;

    public BannerRefreshLoop(AdCommonBannerView bannerView, TaskHandle state, Integer interval) {
        this.state = state;
        this.bannerView = bannerView;
        this.interval = interval;
    }

    @Override
    public final void run() {
        boolean first = true;
        while (this.state.value.intValue() == 1) {
            Thread.currentThread().getId();
            if (first) {
                AdCommonBannerView.showNextBanner(this.bannerView, this.interval);
                first = false;
            } else {
                // Each pass after the first checks visibility before advancing. A hidden view sets
                // 0, which ends the loop at the next test.
                if (!AdCommonBannerView.getFplayBannerView(this.bannerView).isShown()) {
                    Thread.currentThread().getId();
                    this.state.value = 0;
                } else {
                    AdCommonBannerView.showNextBanner(this.bannerView, this.interval);
                }
            }
        }
        this.state.value = 2;
    }
}
