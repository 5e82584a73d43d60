package com.telrorix.testdex;

final class RefreshRunnable6
        implements Runnable {
    final CardGameScreen owner;

    RefreshRunnable6(CardGameScreen screen) {
        owner = screen;
    }

    @Override
    public final void run() {
        // Sound loading runs on whichever thread or handler executes this.
        owner.loadSounds();
    }
}
