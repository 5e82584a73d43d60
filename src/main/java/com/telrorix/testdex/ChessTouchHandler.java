/*
 * Touch handling for the chess board scene: a Camera that, on event type 1, maps the touch to a
 * board cell and then selects a piece of the savedSelection side, clears the selection, or sends a
 * move request. Selecting a piece places the move marker on it and marks each target square that
 * passes the piece's own rule check and two board simulations, using a dot sprite or the shadow of
 * a piece standing there. Every simulation changes the shared grid, piece list and move record and
 * then restores them.
 */
package com.telrorix.testdex;

import java.lang.reflect.Array;

final class ChessTouchHandler extends Camera {
    final ChessBattleScene board;

    /**
     * The Camera is created at the origin over the given Grid; board is the scene whose state each
     * touch reads and changes.
     */
    ChessTouchHandler(ChessBattleScene chessBattleScene, Grid grid) {
        super(0.0f, 0.0f, grid);
        this.board = chessBattleScene;
    }

    @Override
    public final boolean onTouch(GameEvent gameEvent, float f, float f2) {
        // Only event type 1 is handled, and every event, handled or not, is reported as consumed
        // by returning true.
        switch (gameEvent.getType()) {
            case 1: {
                ChessBattleScene chessBattleScene = this.board;
                float x = gameEvent.getX();
                float y = gameEvent.getY();
                // Touches act only in phase 2 and when currentSeat equals a non-negative
                // savedSelection; anything else is ignored.
                if (chessBattleScene.tableModel.phase == 2 && chessBattleScene.savedSelection >= 0 && chessBattleScene.currentSeat == chessBattleScene.savedSelection) {
                    // board column under the touch, -1 if none
                    int i;
                    for (i = 0; i < 9; i++) {
                        float columnX = ChessBattleScene.columnX(i);
                        // A hit needs x strictly within half a piece width of a column centre; for
                        // example, with pieceWidth 60 and columnX 200, x must lie between 170 and
                        // 230. If no column matches, the loop ends with i at 9, which becomes -1
                        // below.
                        if (x > columnX - (BoardPieceSprite.pieceWidth / 2.0f) && x < (BoardPieceSprite.pieceWidth / 2.0f) + columnX) {
                            break;
                        }
                    }
                    if (i >= 9) {
                        i = -1;
                    }
                    // board row under the touch, -1 if none
                    int i2;
                    for (i2 = 0; i2 < 10; i2++) {
                        float rowY = ChessBattleScene.rowY(i2);
                        // Same open-interval test for rows, over ten rows.
                        if (y > rowY - (BoardPieceSprite.pieceHeight / 2.0f) && y < (BoardPieceSprite.pieceHeight / 2.0f) + rowY) {
                            break;
                        }
                    }
                    if (i2 >= 10) {
                        i2 = -1;
                    }
                    if (i >= 0 && i2 >= 0) {
                        int i3;
                        int i4 = -1;
                        // Finds the first visible piece whose row field equals the column index i
                        // and whose column field equals the row index i2; pieces keep their cell
                        // in that order throughout this method.
                        for (i3 = 0; i3 < 32; i3++) {
                            if (!chessBattleScene.pieces[i3].hidden && chessBattleScene.pieces[i3].row == i && chessBattleScene.pieces[i3].column == i2) {
                                i4 = i3;
                                break;
                            }
                        }
                        // Only a piece of the savedSelection side can be selected; an empty cell
                        // or another side's piece falls through to the move branch below.
                        if (i4 >= 0 && chessBattleScene.pieces[i4].side == chessBattleScene.savedSelection) {
                            Actor actor;
                            if (i4 != chessBattleScene.selectedIndex) {
                                // Before switching pieces, the marker is parked off-screen at y
                                // -200 and the old target markers are hidden, so no marks from the
                                // previous selection remain.
                                if (chessBattleScene.selectedIndex >= 0) {
                                    actor = chessBattleScene.moveMarker;
                                    actor.x = 0.0f;
                                    actor.y = -200.0f;
                                    actor.visible = true;
                                    actor.dirty = true;
                                    chessBattleScene.hideMarkers();
                                    chessBattleScene.selectedIndex = -1;
                                }
                                chessBattleScene.selectedIndex = i4;
                                actor = chessBattleScene.moveMarker;
                                // Centres the marker on the piece by subtracting half the marker's
                                // size from the cell centre.
                                float markerX = ChessBattleScene.columnX(chessBattleScene.pieces[chessBattleScene.selectedIndex].row) - (chessBattleScene.moveMarker.width / 2.0f);
                                float markerY = ChessBattleScene.rowY(chessBattleScene.pieces[chessBattleScene.selectedIndex].column) - (chessBattleScene.moveMarker.height / 2.0f);
                                actor.x = markerX;
                                actor.y = markerY;
                                actor.visible = true;
                                actor.dirty = true;
                                // A 9 by 10 grid indexed [column][row]; fillBoardIndex puts piece
                                // indices into it, and the code below treats negative values as
                                // empty cells.
                                byte[][] bArr = (byte[][]) Array.newInstance(Byte.TYPE, new int[]{9, 10});
                                chessBattleScene.fillBoardIndex(bArr);
                                // Move record for the selected piece; its originCol and originRow
                                // move with each simulation and are put back afterwards.
                                DarkChessPiece createMoveRecord = chessBattleScene.createMoveRecord(i4);
                                // i5 counts the legal targets found so far and picks the next dot
                                // sprite.
                                int i5 = 0;
                                // Squares run row by row, with column = square % 9 and row =
                                // square / 9, so square 40 is column 4, row 4 and square 89 is
                                // column 8, row 9.
                                for (int square = 0; square < 90; square++) {
                                    byte b = (byte) i4;
                                    byte targetCol = (byte) (square % 9);
                                    byte targetRow = (byte) (square / 9);
                                    boolean isLegalMove;
                                    if (createMoveRecord.isLegalMove(square, bArr)) {
                                        // try the move and see whether pieces 0 and 16 would face each other on an open column
                                        byte previous = bArr[targetCol][targetRow];
                                        bArr[targetCol][targetRow] = b;
                                        bArr[createMoveRecord.originCol][createMoveRecord.originRow] = -1;
                                        byte oldCol = createMoveRecord.originCol;
                                        byte oldRow = createMoveRecord.originRow;
                                        createMoveRecord.originCol = targetCol;
                                        createMoveRecord.originRow = targetRow;
                                        chessBattleScene.pieces[b].row = targetCol;
                                        chessBattleScene.pieces[b].column = targetRow;
                                        boolean facing = true;
                                        byte facingCol = chessBattleScene.pieces[0].row;
                                        if (facingCol != chessBattleScene.pieces[16].row) {
                                            facing = false;
                                        }
                                        // Scans the cells between the two pieces' column fields on
                                        // their shared column; any occupied cell means they are
                                        // not facing.
                                        for (int j = chessBattleScene.pieces[0].column + 1; j < chessBattleScene.pieces[16].column; j++) {
                                            if (bArr[facingCol][j] >= 0) {
                                                facing = false;
                                            }
                                        }
                                        // Undoes the trial in reverse order: the origin cell gets
                                        // the selected piece back and the target gets whatever
                                        // stood there, so the grid again matches fillBoardIndex.
                                        chessBattleScene.pieces[b].row = oldCol;
                                        chessBattleScene.pieces[b].column = oldRow;
                                        createMoveRecord.originCol = oldCol;
                                        createMoveRecord.originRow = oldRow;
                                        bArr[createMoveRecord.originCol][createMoveRecord.originRow] = bArr[targetCol][targetRow];
                                        bArr[targetCol][targetRow] = previous;
                                        if (facing) {
                                            isLegalMove = false;
                                        } else {
                                            // try the move again with the captured piece removed and reject it if side 1 is then in check
                                            boolean inCheck = false;
                                            byte captured = bArr[targetCol][targetRow];
                                            if (captured >= 0) {
                                                // The captured piece is flagged hidden only for this
                                                // trial and unhidden below, so the piece list is
                                                // unchanged once the square is done.
                                                chessBattleScene.pieces[captured].hidden = true;
                                            }
                                            bArr[targetCol][targetRow] = b;
                                            bArr[createMoveRecord.originCol][createMoveRecord.originRow] = -1;
                                            byte savedCol = createMoveRecord.originCol;
                                            byte savedRow = createMoveRecord.originRow;
                                            createMoveRecord.originCol = targetCol;
                                            createMoveRecord.originRow = targetRow;
                                            chessBattleScene.pieces[b].row = targetCol;
                                            chessBattleScene.pieces[b].column = targetRow;
                                            if (chessBattleScene.canMoveToCell(1, bArr)) {
                                                inCheck = true;
                                            }
                                            chessBattleScene.pieces[b].row = savedCol;
                                            chessBattleScene.pieces[b].column = savedRow;
                                            createMoveRecord.originCol = savedCol;
                                            createMoveRecord.originRow = savedRow;
                                            bArr[createMoveRecord.originCol][createMoveRecord.originRow] = bArr[targetCol][targetRow];
                                            if (captured >= 0) {
                                                chessBattleScene.pieces[captured].hidden = false;
                                            }
                                            bArr[targetCol][targetRow] = captured;
                                            isLegalMove = !inCheck;
                                        }
                                    } else {
                                        isLegalMove = false;
                                    }
                                    if (isLegalMove) {
                                        int i6 = square % 9;
                                        int i8 = square / 9;
                                        int i7 = 0;
                                        // Only indices 16 to 31 are searched, so only a visible
                                        // piece from that half of the array at the target shows
                                        // its shadow instead of a dot.
                                        for (int i9 = 16; i9 < 32; i9++) {
                                            if (!chessBattleScene.pieces[i9].hidden && chessBattleScene.pieces[i9].row == i6
                                                    && chessBattleScene.pieces[i9].column == i8) {
                                                i7 = 1;
                                                chessBattleScene.pieces[i9].shadow.setVisible(true);
                                                break;
                                            }
                                        }
                                        if (i7 == 0) {
                                            actor = chessBattleScene.dotEffects[i5];
                                            float dotX = ChessBattleScene.columnX(i6) - (chessBattleScene.dotEffects[i5].width / 2.0f);
                                            float dotY = ChessBattleScene.rowY(i8) - (chessBattleScene.dotEffects[i5].height / 2.0f);
                                            actor.x = dotX;
                                            actor.y = dotY;
                                            actor.visible = true;
                                            actor.dirty = true;
                                        }
                                        // i5 advances for every legal target, whether shadowed or
                                        // dotted, so dotEffects needs at least as many entries as
                                        // there can be legal targets, and some dot entries may
                                        // stay unused for a selection.
                                        i5++;
                                    }
                                }
                            } else if (chessBattleScene.selectedIndex >= 0) {
                                actor = chessBattleScene.moveMarker;
                                actor.x = 0.0f;
                                actor.y = -200.0f;
                                actor.visible = true;
                                actor.dirty = true;
                                chessBattleScene.hideMarkers();
                                chessBattleScene.selectedIndex = -1;
                            }
                        } else if (chessBattleScene.selectedIndex >= 0) {
                            byte b4 = chessBattleScene.pieces[chessBattleScene.selectedIndex].row;
                            byte b5 = chessBattleScene.pieces[chessBattleScene.selectedIndex].column;
                            byte b6 = (byte) i;
                            byte b3 = (byte) i2;
                            // On a flipped board both cells are mirrored back to the unflipped
                            // frame, with column c becoming 8 - c and row r becoming 9 - r; for
                            // example, a move from (2, 3) to (2, 4) is sent as 6, 6, 6, 5.
                            if (chessBattleScene.flipped) {
                                b5 = (byte) (9 - b5);
                                b3 = (byte) (9 - b3);
                                b4 = (byte) (8 - b4);
                                b6 = (byte) (8 - b6);
                            }
                            // The payload is four bytes (from column, from row, to column, to
                            // row), sent as command 28.
                            PacketReader packetReader = new PacketReader();
                            packetReader.writeByte(b4);
                            packetReader.writeByte(b5);
                            packetReader.writeByte(b6);
                            packetReader.writeByte(b3);
                            GameSocketClient.getInstance().sendRequest(PacketFactory.create(packetReader, 28));
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
        return true;
    }
}
