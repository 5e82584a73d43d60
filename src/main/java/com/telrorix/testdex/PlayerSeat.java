package com.telrorix.testdex;

/**
 * Seat type created by SeatCollection. Every override here only delegates, so it behaves exactly
 * like CountdownPanel.
 */
public final class PlayerSeat extends CountdownPanel {
    public PlayerSeat(ItemInfo seatId) {
        super(seatId);
    }

    @Override
    public final void resetState() {
        super.resetState();
    }

    @Override
    public final boolean isReady() {
        if (!super.isReady()) {
            return false;
        }
        return true;
    }

    @Override
    public final void attachScene(Stage scene) {
        super.attachScene(scene);
    }

    @Override
    protected final void finishSpawn() {
        super.finishSpawn();
    }

    @Override
    protected final void showRightPhase() {
        super.showRightPhase();
    }
}
