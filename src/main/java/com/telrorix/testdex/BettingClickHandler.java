/*
 * Handles the clear-all button: only while GameAssets.defaultScale is 1 (the betting state) does
 * it play a click and zero every bet.
 */
package com.telrorix.testdex;

final class BettingClickHandler implements ActionCallback2 {
    final BettingScreen screen;

    BettingClickHandler(final BettingScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onAction() {
        if (GameAssets.defaultScale != 1) {
            return;
        }
        SoundHolder.xengClickSound.play();
        this.screen.resetBets();
    }
}
