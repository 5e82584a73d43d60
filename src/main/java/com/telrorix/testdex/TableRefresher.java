package com.telrorix.testdex;

final class TableRefresher implements Runnable {
    final PokerHandPanel owner;

    TableRefresher(PokerHandPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void run() {
        // Re-sorts the stage by the z order the panel layout just gave its cards.
        this.owner.seatListener.sortChildren();
    }
}
