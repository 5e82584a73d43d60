/*
 * CountdownPanel slot built by SeatCollection; every override defers to the superclass unchanged,
 * and startRound returns exactly what the superclass returns.
 */
package com.telrorix.testdex;

public final class PlayerSeat extends CountdownPanel {
    public PlayerSeat(ItemInfo seatId) {
        super(seatId);
    }

    @Override
    public final void reset() {
        super.reset();
    }

    @Override
    public final boolean startRound() {
        if (!super.startRound()) {
            return false;
        }
        return true;
    }

    @Override
    public final void attachScene(Stage scene) {
        super.attachScene(scene);
    }

    @Override
    public final void finishSpawn() {
        super.finishSpawn();
    }

    @Override
    public final void showRightPhase() {
        super.showRightPhase();
    }
}
