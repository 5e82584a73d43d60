/*
 * Runnable that puts a decoded bitmap into the image view of the banner that owns an image-load
 * task, then clears that banner's imageChanged flag.
 */
package com.telrorix.testdex;

import android.graphics.Bitmap;

import archer.adfplay.view.AdFplayBannerView;

public final class BannerImageSetter implements Runnable {
    final AdFplayBannerView.ImageLoadTask holder;
    private final Bitmap bitmap;

    public BannerImageSetter(AdFplayBannerView.ImageLoadTask loader, Bitmap bitmap) {
        this.holder = loader;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        AdFplayBannerView.getImageView(AdFplayBannerView.ImageLoadTask.getOwner(this.holder)).setImageBitmap(this.bitmap);
        // The flag is cleared only after the new bitmap has been set.
        AdFplayBannerView.ImageLoadTask.getOwner(this.holder).imageChanged = false;
    }
}
