package com.telrorix.testdex;

final class BetItemRunnable
        implements Runnable {
    final CardGameScreen owner;
    private final CardSprite item;

    BetItemRunnable(CardGameScreen screen, CardSprite tile) {
        owner = screen;
        item = tile;
    }

    @Override
    public final void run() {
        // The dealt card has reached its seat and leaves the table.
        owner.removeActor(item);
    }
}
