/*
 * TileBoard whose slots are PlayerSeat objects made by createSlot, so getSlot and getCurrentSeat
 * can cast them back.
 */
package com.telrorix.testdex;

public final class SeatCollection extends TileBoard {
    @Override
    public final CardActor getSlot(int idx) {
        return (PlayerSeat) this.slots[idx];
    }

    @Override
    protected final CardActor createSlot(ItemInfo seatId) {
        return new PlayerSeat(seatId);
    }

    public final PlayerSeat getCurrentSeat() {
        return (PlayerSeat) super.getSelected();
    }
}
