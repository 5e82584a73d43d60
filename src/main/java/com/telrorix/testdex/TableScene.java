/*
 * Board scene whose table model is a SeatCollection and whose flip rule byte, read from each table
 * update, drives a label, the shared FlipRuleSettings and a row of at most maxSelected hidden
 * pieces laid out around (centerX, centerY). applyTableUpdate can also restore a game in progress:
 * seat timers, whose turn it is and every piece, mirrored when the local view is flipped. Captures
 * under the flip rule slide into that row instead of using the base animation.
 */
package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.List;

public final class TableScene extends ChessBattleScene {
    /**
     * Layout values are static, so every instance shares those set by the most recent constructor.
     */
    public static float centerX;
    public static float centerY;
    public static float cellWidth;
    public static int maxSelected = 8;
    /**
     * 0 selects KhongLat and the first label text, any other value LatQuanAn and the second; the
     * capture row logic tests for 0 and 1.
     */
    public byte flipMode;
    /**
     * Sprites in the capture row, oldest first; emptied on each round reset.
     */
    public List<BoardPieceSprite> selectedItems = new ArrayList();
    private FlipRuleSettings stateHolder;
    protected TextButton messageLabel;

    @Override
    public final CountdownPanel getPlayer(int seatId) {
        return (PlayerSeat) ((SeatCollection) this.tableModel).slots[seatId];
    }

    @Override
    public final CountdownPanel getCurrentPlayer2() {
        return ((SeatCollection) this.tableModel).getCurrentSeat();
    }

    @Override
    public final TileBoard getBoardModel() {
        return (SeatCollection) this.tableModel;
    }

    public TableScene(CoUpActivity activity, FlipRuleSettings stateHolder) {
        super(activity);
        this.stateHolder = stateHolder;
        // Row cells are 5% wider than a piece, and the row sits 0.6 cells beyond boardCenterY plus
        // half boardHeight.
        cellWidth = BoardPieceSprite.pieceWidth * 1.05f;
        centerX = 240.0f;
        centerY = (boardCenterY + (boardHeight / 2.0f)) + (cellWidth * 0.6f);
        // The label starts off-screen at (-100, -100) until refreshPieceViews centres it.
        this.messageLabel = new TextButton(-100.0f, -100.0f, GameEngine.font22, "", 50);
        this.messageLabel.red = 0.9843137f;
        this.messageLabel.green = 0.84313726f;
        this.messageLabel.blue = 0.5176471f;
        addActor(this.messageLabel);
        // The overrides above cast this field, so it must stay a SeatCollection.
        this.tableModel = new SeatCollection();
    }

    public final void refreshPieceViews() {
        this.messageLabel.setText(this.flipMode == (byte) 0 ? "Không lật quân ăn" : "Có lật quân ăn");
        // Centred by its current size, so the text is set first; both dirty flags are raised
        // whenever x or y change, here and below.
        float x = centerX - (this.messageLabel.width / 2.0f);
        float y = centerY - (this.messageLabel.height / 2.0f);
        this.messageLabel.x = x;
        this.messageLabel.y = y;
        this.messageLabel.positionDirty = true;
        this.messageLabel.boundsDirty = true;
    }

    @Override
    public final void createPieces() {
        super.createPieces();
        // Pieces with type 0 are left as they are; the others return to state 0 and redraw.
        for (int i = 0; i < 32; i++) {
            if (this.pieces[i].typeIndex != (byte) 0) {
                this.pieces[i].state = (byte) 0;
                this.pieces[i].refreshFrame();
            }
        }
    }

    @Override
    protected final int getPlayerCount() {
        return 20;
    }

    @Override
    protected final void onRoundReset() {
        super.onRoundReset();
        // A new round empties the capture row and shows the rule label again.
        this.selectedItems.clear();
        this.messageLabel.setVisible(true);
    }

    @Override
    public final boolean applyTableUpdate(PacketReader packetBuffer) {
        // Returns false when the base rejects the update; phases 1 and 100 end with true, the
        // restore path with false.
        if (!super.applyTableUpdate(packetBuffer)) {
            return false;
        }
        this.flipMode = packetBuffer.readByte();
        this.stateHolder.flipMode = this.flipMode == (byte) 0 ? FlipRuleSettings.FlipMode.KhongLat : FlipRuleSettings.FlipMode.LatQuanAn;
        Toaster.showToast(GameEngine.activity, "Luật chơi: " + (this.flipMode == (byte) 0 ? "không lật quân ăn" : "có lật quân ăn"));
        refreshPieceViews();
        if (this.tableModel.phase == (byte) 1 || this.tableModel.phase == (byte) 100) {
            this.tableView.showDialog();
            return true;
        }
        int breakReason = 0;
        // Restore block: two bytes for startGame, an int, remaining seconds for self then
        // opponent, the current seat, then five bytes per piece (row, column, hidden, state,
        // type).
        if (packetBuffer.readBoolean()) {
            startGame(packetBuffer.readByte(), packetBuffer.readByte());
            // breakReason stays 0 without a restore block and goes to startPlayerTimer either way.
            breakReason = packetBuffer.readInt();
            ((PlayerSeat) ((SeatCollection) this.tableModel).slots[this.selfSeat]).setRemainingSeconds(packetBuffer.readInt());
            ((PlayerSeat) ((SeatCollection) this.tableModel).slots[this.opponentSeat]).setRemainingSeconds(packetBuffer.readInt());
            this.currentSeat = packetBuffer.readByte();
            if (this.flipped) {
                // A flipped view swaps seats 0 and 1.
                this.currentSeat = (byte) (1 - this.currentSeat);
            }
            int i;
            if (this.flipped) {
                for (i = 0; i < this.pieces.length; i++) {
                    // Flipped: server piece i lands at (i + 16) % 32, swapping the two halves, and
                    // is mirrored to row 8 - r, column 9 - c, e.g. row 2, column 3 becomes row 6,
                    // column 6.
                    this.pieces[(i + 16) % 32].row = (byte) (8 - packetBuffer.readByte());
                    this.pieces[(i + 16) % 32].column = (byte) (9 - packetBuffer.readByte());
                    this.pieces[(i + 16) % 32].hidden = packetBuffer.readByte() == (byte) 1;
                    this.pieces[(i + 16) % 32].state = packetBuffer.readByte();
                    this.pieces[(i + 16) % 32].typeIndex = packetBuffer.readByte();
                    this.pieces[(i + 16) % 32].updatePosition();
                    this.pieces[(i + 16) % 32].refreshFrame();
                }
            } else {
                for (i = 0; i < this.pieces.length; i++) {
                    this.pieces[i].row = packetBuffer.readByte();
                    this.pieces[i].column = packetBuffer.readByte();
                    this.pieces[i].hidden = packetBuffer.readByte() == (byte) 1;
                    this.pieces[i].state = packetBuffer.readByte();
                    this.pieces[i].typeIndex = packetBuffer.readByte();
                    this.pieces[i].updatePosition();
                    this.pieces[i].refreshFrame();
                }
            }
            // Runs after the pieces load because it reads their hidden flags.
            updateTurnIndicator();
        }
        startPlayerTimer(breakReason);
        this.tableView.showDialog();
        return false;
    }

    /**
     * Acts only when the current seat's state isn't 2 and flipMode is 1: hidden pieces from index
     * 16 up join the row until it holds maxSelected, and the label hides if the row has any.
     */
    private void updateTurnIndicator() {
        if ((((SeatCollection) this.tableModel).getCurrentSeat().state != 2 ? 1 : 0) != 0 && this.flipMode == (byte) 1) {
            for (int i = 16; i < this.pieces.length && this.selectedItems.size() < maxSelected; i++) {
                if (this.pieces[i].hidden) {
                    this.selectedItems.add(this.pieces[i]);
                }
            }
            if (this.selectedItems.size() > 0) {
                this.messageLabel.setVisible(false);
            }
            for (int i2 = 0; i2 < this.selectedItems.size(); i2++) {
                BoardPieceSprite sprite = (BoardPieceSprite) this.selectedItems.get(i2);
                // Slot i of n is centred at centerX + (i - n/2 + 0.5) * cellWidth, minus half a
                // piece to give the left edge; n = 3 puts slots at -1, 0 and +1 cells.
                float x = (centerX + (((((float) i2) - (((float) this.selectedItems.size()) * 0.5f)) + 0.5f) * cellWidth)) - (BoardPieceSprite.pieceWidth / 2.0f);
                float y = centerY - (BoardPieceSprite.pieceHeight / 2.0f);
                sprite.x = x;
                sprite.y = y;
                sprite.positionDirty = true;
                sprite.boundsDirty = true;
            }
        }
    }

    @Override
    public final void resetPieces() {
        // States of typed pieces are cleared before the base reset runs.
        for (int i = 0; i < 32; i++) {
            if (this.pieces[i].typeIndex != (byte) 0) {
                this.pieces[i].state = (byte) 0;
            }
        }
        super.resetPieces();
    }

    @Override
    public final DarkChessPiece createMoveRecord(int pos) {
        FreeSlotState backup = new FreeSlotState(pos);
        backup.kind = this.pieces[pos].typeIndex;
        // The piece's row goes into originCol and its column into originRow; isFree holds only for
        // state exactly 1.
        backup.originCol = this.pieces[pos].row;
        backup.originRow = this.pieces[pos].column;
        backup.isFree = this.pieces[pos].state == (byte) 1;
        return backup;
    }

    @Override
    public final void animatePieceCapture(int idx) {
        if (idx < 0) {
            return;
        }
        // The base animation runs when the rule is off, the current seat's state is 2, or its
        // seatIndex differs from currentSeat.
        if (this.flipMode == (byte) 0 || (((SeatCollection) this.tableModel).getCurrentSeat().state != 2 ? 0 : 1) != 0 || ((SeatCollection) this.tableModel).getCurrentSeat().seatIndex != this.currentSeat) {
            super.animatePieceCapture(idx);
            return;
        }
        this.messageLabel.setVisible(false);
        this.pieces[idx].hidden = true;
        // A full row moves its oldest sprite off-screen and drops it, so with 8 shown the ninth
        // capture evicts the first.
        if (this.selectedItems.size() >= maxSelected) {
            BoardPieceSprite firstItem = (BoardPieceSprite) this.selectedItems.get(0);
            firstItem.x = -100.0f;
            firstItem.y = -100.0f;
            firstItem.positionDirty = true;
            firstItem.boundsDirty = true;
            this.selectedItems.remove(0);
        }
        this.selectedItems.add(this.pieces[idx]);
        // Each sprite slides to its slot centre with no half-width offset, unlike the placement in
        // updateTurnIndicator.
        for (int i = 0; i < this.selectedItems.size(); i++) {
            ((BoardPieceSprite) this.selectedItems.get(i)).slideTo(centerX + (((((float) i) - (((float) this.selectedItems.size()) * 0.5f)) + 0.5f) * cellWidth), centerY);
        }
        try {
            // Blocks the calling thread for 600 ms after starting the slides; an interrupt just
            // ends the wait early and is logged.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
