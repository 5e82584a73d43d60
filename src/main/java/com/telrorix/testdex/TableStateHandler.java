/*
 * ChessBattleScene subclass whose table model is a SlotList of PlayerSeat slots. applyTableUpdate
 * first lets the parent parse the packet. In phases 1 and 100 it only shows the dialog. Otherwise
 * it reads the remaining records: game start values, a selected index, both seats' states, the
 * current seat, and every piece's row, column and hidden flag, mirrored when the board is flipped.
 */
package com.telrorix.testdex;

public final class TableStateHandler extends ChessBattleScene {
    @Override
    public final CountdownPanel getPlayer(final int n) {
        return (PlayerSeat)((SlotList)this.tableModel).slots[n];
    }
    
    @Override
    public final CountdownPanel getCurrentPlayer2() {
        return ((SlotList)this.tableModel).getFirstItem();
    }
    
    @Override
    public final TileBoard getBoardModel() {
        return (SlotList)this.tableModel;
    }
    
    public TableStateHandler(final BoardGameActivity activity) {
        super(activity);
        // getPlayer, getCurrentPlayer2 and getBoardModel all cast tableModel to SlotList, so it
        // must stay a SlotList.
        this.tableModel = new SlotList();
    }
    
    @Override
    protected final int getPlayerCount() {
        return 19;
    }
    
    @Override
    public final boolean applyTableUpdate(final PacketReader packetReader) {
        if (!super.applyTableUpdate(packetReader)) {
            return false;
        }
        final PlayerSlots tableModel = this.tableModel;
        // This path returns true; the path that reads the records below returns false.
        if (tableModel.phase == 1 || tableModel.phase == 100) {
            this.tableView.showDialog();
            return true;
        }
        // If no record follows, this stays 0 and the timer below starts for index 0.
        int selectedIndex = 0;
        while (packetReader.hasMore()) {
            super.startGame((int)packetReader.readInt(), (int)packetReader.readInt());
            selectedIndex = packetReader.readByte();
            ((PlayerSeat)((SlotList)this.tableModel).slots[super.selfSeat]).setState(packetReader.readByte());
            ((PlayerSeat)((SlotList)this.tableModel).slots[super.opponentSeat]).setState(packetReader.readByte());
            super.currentSeat = packetReader.readInt();
            if (super.flipped) {
                // With the board flipped, the two seats swap; for example, server seat 1 becomes
                // 0.
                super.currentSeat = 1 - super.currentSeat;
            }
            if (super.flipped) {
                // Pieces and their coordinates are mirrored for the flipped side
                for (int i = 0; i < super.pieces.length; ++i) {
                    // Packet entry i goes to piece (i + 16) % 32, mirrored. For example, i = 0
                    // fills piece 16 with row 8 - r and column 9 - c, and i = 20 fills piece 4.
                    super.pieces[(i + 16) % 32].row = (byte)(8 - packetReader.readInt());
                    super.pieces[(i + 16) % 32].column = (byte)(9 - packetReader.readInt());
                    // Any value other than 1 marks the piece hidden.
                    super.pieces[(i + 16) % 32].hidden = (packetReader.readInt() != 1);
                    super.pieces[(i + 16) % 32].updateView();
                }
            }
            else {
                for (int j = 0; j < super.pieces.length; ++j) {
                    super.pieces[j].row = (byte) packetReader.readInt();
                    super.pieces[j].column = (byte) packetReader.readInt();
                    super.pieces[j].hidden = (packetReader.readInt() != 1);
                    super.pieces[j].updateView();
                }
            }
        }
        // Uses the selected index from the last record read.
        super.startPlayerTimer(selectedIndex);
        this.tableView.showDialog();
        return false;
    }
}
