/*
 * Builds the interstitial ad and the image popup dialog for an activity. The interstitial's ad
 * unit id comes from the cached config when there is one.
 */
package com.telrorix.testdex;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Controls ad display.
 * 
 */
public final class AdController {
	public ImageAdDialog popupAd;
	public Context context;
	public InterstitialAd interstitial;
	private int lastAdTime = 0;

	public AdController(BaseActivity baseActivity) {
		this.context = baseActivity;
		this.interstitial = new InterstitialAd(baseActivity);
		// When the cache exists but its config is null, no ad unit id is set at all. The literal
		// id is used only when the cache itself is null.
		if (ConfigCache.get() != null) {
			if (ConfigCache.get().config != null) {
				this.interstitial
						.setAdUnitId(ConfigCache.get().config.admodID_popup);
			}
		} else {
			this.interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		}
		this.popupAd = new ImageAdDialog(baseActivity, this);
	}
}
