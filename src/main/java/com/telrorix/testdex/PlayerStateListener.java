/*
 * AdMob listener that shows the controller's interstitial as soon as it finishes loading. Close
 * and failure events do nothing.
 */
package com.telrorix.testdex;

import com.google.android.gms.ads.AdListener;

public final class PlayerStateListener extends AdListener {
    final AdController player;

    public PlayerStateListener(AdController interstitialController) {
        super();
        this.player = interstitialController;
    }

    @Override
    public final void onAdLoaded() {
        // isLoaded is checked again, so show is called only when the ad reports it is ready.
        if (this.player.interstitial.isLoaded()) {
            this.player.interstitial.show();
        }
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdFailedToLoad(int i) {
    }
}
