package com.telrorix.testdex;

/**
 * Shows the interstitial as soon as it loads. Close and error are ignored.
 */
public final class PlayerStateListener extends BaseAdListener {
    final InterstitialController player;

    public PlayerStateListener(InterstitialController interstitialController) {
        super();
        this.player = interstitialController;
    }

    @Override
    public final void onAdLoaded() {
        // show() is called only when isLoaded() reports true.
        if (this.player.interstitial.isLoaded()) {
            this.player.interstitial.show();
        }
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdError(int i) {
    }
}
