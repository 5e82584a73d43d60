/*
 * TileBoard whose slots are PlayerSeat objects. createSlot builds one from an ItemInfo, and
 * getSlot and getFirstItem cast the stored slot back to PlayerSeat.
 */
package com.telrorix.testdex;

public final class SlotList extends TileBoard
{
    @Override
    public final CardActor getSlot(final int n) {
        return (PlayerSeat)this.slots[n];
    }
    
    @Override
    protected final CardActor createSlot(final ItemInfo itemInfo) {
        return new PlayerSeat(itemInfo);
    }
    
    public final PlayerSeat getFirstItem() {
        return (PlayerSeat)super.getSelected();
    }
}
