/*
 * AdMob listener that shows a banner container and its ad view once an ad loads, and hides only
 * the ad view when loading fails.
 */
package com.telrorix.testdex;

import com.google.android.gms.ads.AdListener;

import android.view.View;

import archer.adfplay.view.AdCommonBannerView;

public final class BannerVisibilityListener extends AdListener {
    final AdCommonBannerView bannerView;

    public BannerVisibilityListener(AdCommonBannerView adCommonBannerView) {
        super();
        this.bannerView = adCommonBannerView;

    }

    @Override
    public final void onAdLoaded() {
        // The outer view and the inner ad view are both made visible, because either may have been
        // hidden before.
        this.bannerView.setVisibility(View.VISIBLE);
        AdCommonBannerView.getAdView(bannerView).setVisibility(View.VISIBLE);
        super.onAdLoaded();
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        // The outer banner view keeps its visibility, and only the inner ad view goes to GONE, so
        // it takes no space.
        AdCommonBannerView.getAdView(this.bannerView).setVisibility(View.GONE);
        super.onAdFailedToLoad(i);
    }
}
