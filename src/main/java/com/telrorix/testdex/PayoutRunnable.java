package com.telrorix.testdex;

/**
 * Runs on the engine thread when the pot flies to the winner: the pot is added again to the
 * table so that it draws above the seats it passes.
 */
final class PayoutRunnable implements Runnable {
    final BaseGameTable table;

    PayoutRunnable(BaseGameTable table) {
        this.table = table;
    }

    @Override
    public final void run() {
        table.addActor(table.panel.mainSprite);
    }
}
