package com.telrorix.testdex;

final class BetItemRunnable
        implements Runnable {
    final CardGameScreen owner;
    private final FlippableTile item;

    BetItemRunnable(CardGameScreen screen, FlippableTile tile) {
        owner = screen;
        item = tile;
    }

    @Override
    public final void run() {
        // The tile is cast to BetItem, so other FlippableTile types would throw.
        owner.placeItem((BetItem)item);
    }
}
