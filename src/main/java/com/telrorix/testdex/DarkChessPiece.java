/*
 * Models one of 32 pieces by index. The constructor derives kind from levelTable, side from index
 * / 16 and a start square from columnTable and groupTable, mirrored for side 1. isLegalMove splits
 * a square number 0..89 into board indices [dest % 9][dest / 9]. It rejects the current square,
 * squares outside canOccupy and own pieces, then runs a per-kind xiangqi geometry helper. Board
 * entries are negative when empty, otherwise a piece index whose / 16 gives its side.
 */
package com.telrorix.testdex;

/**
 * Quân cờ của một bên, là 1 trong 16 quân cờ của bên đó.
 */
public class DarkChessPiece {
    /**
     * Piece kind 0..6 taken from levelTable; canOccupy and isLegalMove switch on it.
     */
    public byte kind;
    public byte side;
    public byte originRow;
    public byte originCol;
    public boolean flipped;
    // Loại quân: 0 tướng, 1 sĩ, 2 tượng, 3 xe, 4 pháo, 5 mã, 6 binh
    public static byte[] levelTable = {
        0, 1, 1, 2, 2, 3, 3, 4,
        4, 5, 5, 6, 6, 6, 6, 6
    };
    /**
     * Per index 0..15, the 0..8 value stored in originRow; side 1 stores 8 minus it, so index 16
     * gets 8 - 4 = 4.
     */
    public static byte[] columnTable = {
        // Hàng (board tương đối của mỗi bên)
        4, 3, 5, 2, 6, 0, 8, 1,
        7, 1, 7, 0, 2, 4, 6, 8
    };
    /**
     * Per index 0..15, the value stored in originCol (0, 2 or 3); side 1 stores 9 minus it, giving
     * 9, 7 or 6.
     */
    public static byte[] groupTable = {
        // Cột (board tương đối của mỗi bên)
        0, 0, 0, 0, 0, 0, 0, 2,
        2, 0, 0, 3, 3, 3, 3, 3
    };

    /**
     * Codes 0..7 map to fixed messages; any other code, negatives included, yields the default
     * text.
     */
    public static String describeResult(byte result) {
        switch (result) {
        case 0:
            return "Lỗi lộ mặt tướng";
        case 1:
            return "Lỗi mất tướng";
        case 2:
            return "Chiếu tướng";
        case 3:
            return "Chiếu hết";
        case 4:
            return "Lỗi đi lặp 3 lần";
        case 5:
            return " hết thời gian";
        case 6:
            return " đầu hàng";
        case 7:
            return "Không được chiếu tướng 10 lần liên tục";
        default:
            return "Lỗi không xác định";
        }
    }

    public static int toRowOffset(int row) {
        return row * 16;
    }

    /**
     * Mã hóa vị trí (row, col) thành chỉ số ô: col * 9 + row.
     */
    public static byte encodePosition(byte row, byte col) {
        // Inverse of the split in isLegalMove: row is dest % 9 and col is dest / 9, so (3, 2)
        // gives 21; the maximum of 89 fits in a byte.
        return (byte) (col * 9 + row);
    }

    /**
     * isLegalMove passes the first board index as row and the second as col; kinds other than 0, 1
     * and 2 may stand anywhere.
     */
    public boolean canOccupy(byte row, byte col) {
        switch (kind) {
        case 0: // tướng
        case 1: { // sĩ: chỉ đi trong cung
            byte boardSide = side;
            byte flipColumn[] = {
                0, 0, 0, 1, 1, 1, 2, 2, 2, 9, 9, 9, 8, 8, 8, 7, 7, 7
            };
            byte flipRow[] = {
                3, 4, 5, 3, 4, 5, 3, 4, 5, 3, 4, 5, 3, 4, 5, 3, 4, 5
            };

            // Only this side's slice is scanned: side 0 reads entries 0..8 (row 3..5, col 0..2),
            // and side 1 reads 9..17 (row 3..5, col 7..9).
            for (int i = 0; i < 9; ++i) {
                if (row == flipRow[boardSide * 9 + i] && col == flipColumn[boardSide * 9 + i]) {
                    return true;
                }
            }

            return false;
        }

        case 2: // tượng: không qua sông
            // Side 0 keeps col 0..4 and side 1 keeps col 5..9.
            return side == 0 ? (col <= 4 ? true : false) : (col >= 5 ? true : false);
        }

        return true;
    }

    public final boolean isLegalMove(int dest, byte[][] boardState) {
        if (dest < 0 || dest > 89) {
            return false;
        }

        byte col = (byte) (dest % 9);
        byte row = (byte) (dest / 9);
        // createMoveRecord and ChessTouchHandler keep the 0..8 coordinate in originCol, while the
        // checks below take it from originRow, so the two are read swapped here.
        byte originRow = this.originCol;
        byte originCol = this.originRow;

        if (col == originRow && row == originCol) {
            return false;
        }

        if (!canOccupy(col, row)) {
            return false;
        }

        // A value of 20 belongs to side 1, so a side 1 piece cannot land there.
        if (boardState[col][row] >= 0 && boardState[col][row] / 16 == side) {
            return false;
        }

        switch (kind) {
        case 0: { // tướng
            return isNeighbor(originRow, originCol, col, row);
        }

        case 1: // sĩ
            // The product of both deltas is ±1 only when each delta is ±1, giving one diagonal
            // step; canOccupy has already confined it to the palace.
            return Math.abs((originRow - col) * (originCol - row)) == 1;

        case 2: { // tượng
            return isElephantMove(originRow, originCol, col, row, boardState);
        }

        case 3: // xe
            return isStraightMove(originRow, originCol, col, row, boardState);

        case 4: // pháo
            return isCannonMove(originRow, originCol, col, row, boardState);

        case 5: // mã
            return isHorseMove(originRow, originCol, col, row, boardState);

        case 6: // binh
            return isPawnMove(originRow, originCol, col, row, side);
        }

        return false;
    }

    private static boolean isNeighbor(byte row1, byte col1, byte row2, byte col2) {
        if (row1 == row2) { // Di dọc
            return Math.abs(col1 - col2) == 1;
        } else if (col1 == col2) { // Di ngang
            return Math.abs(row1 - row2) == 1;
        }

        return false;
    }

    private static boolean isElephantMove(byte fromRow, byte fromCol, byte toRow, byte toCol,
                                          byte[][] boardState) {
        // The midpoint between the ends, for example (1,1) between (0,0) and (2,2), must be empty.
        if (Math.abs(fromCol - toCol) == 2 && Math.abs(fromRow - toRow) == 2) {
            int midRow = (fromRow + toRow) / 2;
            int midCol = (fromCol + toCol) / 2;
            return boardState[midRow][midCol] < 0;
        } else {
            return false;
        }
    }

    private static boolean isStraightMove(byte fromRow, byte fromCol, byte toRow, byte toCol,
                                          byte[][] boardState) {
        // Every square strictly between the ends must be empty; adjacent ends make the loop run
        // zero times, so the move passes.
        if (fromRow == toRow) {
            for (int r = Math.min(fromCol, toCol) + 1, rMax = Math.max(fromCol, toCol) - 1;
                        r <= rMax; ++r) {
                if (boardState[fromRow][r] >= 0) {
                    return false;
                }
            }

            return true;
        }

        if (fromCol == toCol) {
            for (int c = Math.min(fromRow, toRow) + 1, cMax = Math.max(fromRow, toRow) - 1;
                        c <= cMax; ++c) {
                if (boardState[c][fromCol] >= 0) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    private static boolean isCannonMove(byte fromRow, byte fromCol, byte toRow, byte toCol,
                                        byte[][] boardState) {
        // An empty target is a plain chariot move. An occupied target, already known to be an
        // enemy, needs exactly one piece between.
        if (boardState[toRow][toCol] < 0) {
            return isStraightMove(fromRow, fromCol, toRow, toCol, boardState);
        }

        if (fromRow == toRow) {
            int piecesBetween = 0;

            for (int r = Math.min(fromCol, toCol) + 1, rMax = Math.max(fromCol, toCol) - 1;
                        r <= rMax; ++r) {
                if (boardState[fromRow][r] >= 0) {
                    ++piecesBetween;
                }
            }

            return piecesBetween == 1;
        }

        if (fromCol == toCol) {
            int piecesBetween = 0;

            for (int c = Math.min(fromRow, toRow) + 1, cMax = Math.max(fromRow, toRow) - 1;
                        c <= cMax; ++c) {
                if (boardState[c][fromCol] >= 0) {
                    ++piecesBetween;
                }
            }

            return piecesBetween == 1;
        }

        return false;
    }

    private static boolean isHorseMove(byte fromRow, byte fromCol, byte toRow, byte toCol,
                                       byte[][] boardState) {
        int rowl[] = {-1, +1, +2, +2, +1, -1, -2, -2};
        int coll[] = {+2, +2, +1, -1, -2, -2, -1, +1};
        int rowLocation[] = {+0, +0, +1, +1, +0, +0, -1, -1};
        int colLocation[] = {+1, +1, +0, +0, -1, -1, +0, +0};

        // Each jump pairs with a leg square one step along its two-step direction; jump (-1, +2)
        // checks offset (0, +1), and an occupied leg blocks the jump.
        for (int i = 0; i < 8; ++i) {
            if (toRow - fromRow == rowl[i] && toCol - fromCol == coll[i]) {
                return boardState[fromRow + rowLocation[i]][fromCol + colLocation[i]] < 0;
            }
        }

        return false;
    }

    private static boolean isPawnMove(byte fromRow, byte fromCol, byte toRow, byte toCol,
                                      byte boardSide) {
        // Side 0 advances by raising the second index and side 1 by lowering it. Sideways single
        // steps are allowed only from second index 5 or more for side 0, or 4 or less for side 1.
        if (boardSide == 0) {
            if (fromRow == toRow && fromCol + 1 == toCol) {
                return true;
            } else if (fromCol >= 5 && fromCol == toCol && Math.abs(fromRow - toRow) == 1) {
                return true;
            }
        } else {
            if (fromRow == toRow && fromCol - 1 == toCol) {
                return true;
            } else if (fromCol <= 4 && fromCol == toCol && Math.abs(fromRow - toRow) == 1) {
                return true;
            }
        }

        return false;
    }

    /**
     * Expects 0..31, where loc % 16 picks kind and start square; every piece starts unflipped.
     */
    public DarkChessPiece(int loc) {
        kind = levelTable[loc % 16];
        side = (byte) (loc / 16);

        if (loc < 16) {
            originRow = columnTable[loc % 16];
            originCol = groupTable[loc % 16];
        } else {
            originRow = (byte) (8 - columnTable[loc % 16]);
            originCol = (byte) (9 - groupTable[loc % 16]);
        }

        flipped = false;
    }
}
