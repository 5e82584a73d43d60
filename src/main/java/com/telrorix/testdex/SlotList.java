package com.telrorix.testdex;

/**
 * A board whose slots are all ChessPiece, as createSlot guarantees. The getters cast on that
 * basis.
 */
public final class SlotList extends TileBoard
{
    @Override
    public final Item getSlot(final int n) {
        return (ChessPiece)this.tiles[n];
    }
    
    @Override
    protected final Item createSlot(final ItemInfo itemInfo) {
        return new ChessPiece(itemInfo);
    }
    
    public final ChessPiece getFirstItem() {
        return (ChessPiece)super.getSelected();
    }
}
