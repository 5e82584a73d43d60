package com.telrorix.testdex;

final class IncreaseAllHandler implements ActionCallback2 {
    final BettingScreen screen;

    IncreaseAllHandler(final BettingScreen screen) {
        this.screen = screen;
    }

    /**
     * Adds one unit to every fruit, the same as pressing each zone once, while betting is open.
     */
    @Override
    public final void onAction() {
        if (GameAssets.defaultScale != 1) {
            return;
        }
        SoundHolder.xengClickSound.play();
        BettingScreen.increaseAll(this.screen);
    }
}
