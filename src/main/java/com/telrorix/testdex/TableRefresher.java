package com.telrorix.testdex;

final class TableRefresher implements Runnable {
    final PokerHandPanel owner;

    TableRefresher(PokerHandPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void run() {
        // Only reloads the activity's sounds; nothing on the table is redrawn.
        this.owner.activity.loadSounds();
    }
}
