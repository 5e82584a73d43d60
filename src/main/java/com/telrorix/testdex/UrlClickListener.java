package com.telrorix.testdex;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import archer.adfplay.view.AdFplayBannerView;

/**
 * Opens the banner's link with an ACTION_VIEW intent; a null link makes the tap a no-op.
 */
public final class UrlClickListener implements View.OnClickListener {
    final AdFplayBannerView bannerView;
    private final String url;

    public UrlClickListener(AdFplayBannerView bannerView, String url) {
        this.bannerView = bannerView;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        if (this.url != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.url));
            AdFplayBannerView.getViewContext(this.bannerView).startActivity(intent);
        }
    }
}
