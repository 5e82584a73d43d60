package com.telrorix.testdex;

import android.graphics.Bitmap;

import archer.adfplay.view.AdFplayBannerView;

/**
 * Puts a cached banner bitmap on the banner's ImageView, then clears imageChanged. Runs on the UI
 * thread.
 */
public final class ImageUpdater implements Runnable {
    final AdFplayBannerView bannerView;
    private final Bitmap bitmap;

    public ImageUpdater(AdFplayBannerView bannerView, Bitmap bitmap) {
        this.bannerView = bannerView;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        AdFplayBannerView.getImageView(this.bannerView).setImageBitmap(this.bitmap);
        this.bannerView.imageChanged = false;
    }
}
