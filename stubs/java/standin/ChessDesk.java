package standin;

import com.telrorix.testdex.DarkChessPiece;
import com.telrorix.testdex.FreeSlotState;
import com.telrorix.testdex.PacketReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * Part of the stand-in game server: the table play of Cờ tướng (19) and Cờ úp (20), at the tables LobbyDesk
 * seats players at. It is not a game server: it answers the table's resync (59) with the seat list (27) and the phase
 * (51: phase, seconds a player, seconds a turn, at Cờ úp the "lật quân ăn" rule), seats a stand-in opponent beside a
 * lone player, takes standing up and sitting down (-108, told as -108 with the seat), ready (43, told as 44), the
 * table settings (40: stake, -1 for all the players hold, and the rule, told at Cờ
 * úp as 40), sets up the board at the start (25, told as 26: the seat that moves first, then the other), checks each
 * move (28: from file, rank, to file, rank) with the client's own move rules (DarkChessPiece, FreeSlotState) and that
 * it leaves the two kings apart and the own king safe (else 29 with code 0 or 1 as DarkChessPiece.describeResult tells
 * them), relays it with the mover's clock (28), at Cờ úp turns a hidden piece up when it first moves (30: piece, kind)
 * and, under "lật quân ăn", shows the capturer the hidden piece it took, lets the stand-in take its first legal move,
 * and answers draw offers and surrender (81) and checkmate with the result (29, 36: the winner, -1 a draw). A resync
 * in the middle of a round gives the round up.
 */
final class ChessDesk extends CardDesk<ChessDesk.Round> {
    static final byte STARTED = 26, MOVE = 28, RESULT = 29, WINNER = 36, DRAW = 81, SETTINGS = 40, TURNED_UP = 30,
            SIT = -108, STAKE = -51;
    static final byte CO_TUONG = 19, CO_UP = 20;
    static final byte PLAYING = 2;
    /** The draw packet (81): an offer, its answers, surrender. */
    static final byte OFFER = 0, ACCEPT = 1, REFUSE = 2, SURRENDER = 3;
    /** The result codes (29) of DarkChessPiece.describeResult. */
    static final byte KINGS_FACE = 0, KING_LEFT = 1, CHECK = 2, MATE = 3, TIME_OUT = 5, GIVE_UP = 6;
    static final int PLAYER_SECONDS = 900, TURN_SECONDS = 60, PIECES = 32, FILES = 9, RANKS = 10;

    /** Seats the player, and a stand-in in the other seat. */
    ChessDesk(final LobbyDesk lobby, final SocialDesk.Push push) {
        super(lobby, push, Round::new, 2, CO_TUONG, CO_UP);
    }

    /** The play at one table: two seats, who stands, the board and the clocks. */
    static final class Round extends CardDesk.Round {
        final boolean[] standing = new boolean[2];
        /** Cờ úp: "lật quân ăn", the capturer sees the hidden piece it took. */
        boolean flipRule;
        /** [file][rank]: the piece on it, or -1; pieces 0-15 move first, 16-31 are the other side's. */
        final byte[][] board = new byte[FILES][RANKS];
        final byte[] file = new byte[PIECES], rank = new byte[PIECES], kind = new byte[PIECES];
        final boolean[] taken = new boolean[PIECES], faceDown = new boolean[PIECES];
        /** The seat of the side that moves first; the side to move. */
        int first;
        int side;
        final long[] clock = new long[2];
        long turnStart;

        Round(final LobbyDesk.Table table) {
            super(table);
        }

        int seatOf(final int side) {
            return side == 0 ? this.first : 1 - this.first;
        }
    }

    /**
     * Answers the next round (-65, to the asking player only), standing up and sitting down, ready, the
     * settings, start, a move and the draw packet; false otherwise.
     */
    @Override
    boolean play(final byte command, final PacketReader in, final Round round, final int seat,
            final GameServer.Account account, final BiConsumer<Integer, PacketReader> send) {
        final LobbyDesk.Table table = round.table;
        switch (command) {
        case CONTINUE:
            if (round.phase == OVER) {
                round.phase = WAITING;
                snapshot(round, account);
            }
            return true;
        case SIT: {
            // 1 stands up, 0 sits down again
            final boolean up = in.readByte() == 1;
            if (round.phase != PLAYING && round.standing[seat] != up) {
                round.standing[seat] = up;
                round.states.put(seat, up || table.owner != account ? NOT_READY : OWNER);
                broadcast(round, SIT, out -> {
                    out.writeByte((byte) seat);
                    out.writeByte((byte) (up ? 1 : 0));
                });
                if (!up && round.states.get(seat) == OWNER) {
                    tellState(round, seat);
                }
            }
            return true;
        }
        case READY:
            if (round.phase != PLAYING && round.states.get(seat) == NOT_READY && !round.standing[seat]) {
                round.states.put(seat, READY_STATE);
                tellState(round, seat);
            }
            return true;
        case SETTINGS: {
            final int stake = in.readInt();
            final boolean flipRule = in.readByte() == 1;
            if (table.owner == account && round.phase != PLAYING) {
                // -1: all that the poorer player holds
                table.stake = stake >= 0 ? stake : Math.min(round.seats.get(0).balance, round.seats.get(1).balance);
                this.lobby.changed(table);
                tellStake(round);
                if (table.room.game == CO_UP && flipRule != round.flipRule) {
                    round.flipRule = flipRule;
                    broadcast(round, SETTINGS, out -> out.writeByte((byte) (flipRule ? 1 : 0)));
                }
            }
            return true;
        }
        case START:
            if (round.phase != PLAYING && round.states.get(seat) == OWNER && round.states.get(1 - seat) == READY_STATE
                    && !round.standing[0] && !round.standing[1]) {
                round.first = seat;
                deal(round);
            }
            return true;
        case MOVE:
            if (move(round, seat, in.readByte(), in.readByte(), in.readByte(), in.readByte())) {
                standInMoves(round);
            }
            return true;
        case DRAW:
            draw(round, seat, in.readByte());
            return true;
        default:
            return false;
        }
    }

    /** Each seat's record in the seat list (27) ends with whether it stands. */
    @Override
    void seatTail(final Round round, final int seat, final PacketReader out) {
        out.writeByte((byte) (round.standing[seat] ? 1 : 0));
    }

    /** The phase (51) goes on with the seconds a player, the seconds a turn and, at Cờ úp, the rule. */
    @Override
    void phaseTail(final Round round, final PacketReader out) {
        out.writeInt(PLAYER_SECONDS);
        out.writeInt(TURN_SECONDS);
        if (round.table.room.game == CO_UP) {
            out.writeByte((byte) (round.flipRule ? 1 : 0));
        }
    }

    private void tellState(final Round round, final int seat) {
        broadcast(round, READY_SEAT, out -> {
            out.writeByte((byte) seat);
            out.writeByte(round.states.get(seat));
        });
    }

    private void tellStake(final Round round) {
        broadcast(round, STAKE, out -> out.writeInt(round.table.stake));
    }

    /**
     * Sets the pieces on their places (at Cờ úp all but the kings face down, each side's kinds shuffled among them) and
     * starts the clocks; the owner (first) moves first, and the stand-in moves when it is its turn.
     */
    @Override
    void deal(final Round round) {
        for (final byte[] file : round.board) {
            Arrays.fill(file, (byte) -1);
        }
        final boolean coUp = round.table.room.game == CO_UP;
        for (int i = 0; i < PIECES; i++) {
            final DarkChessPiece piece = new DarkChessPiece(i);
            round.file[i] = piece.originRow;
            round.rank[i] = piece.originCol;
            round.kind[i] = piece.kind;
            round.taken[i] = false;
            round.faceDown[i] = coUp && piece.kind != 0;
            round.board[round.file[i]][round.rank[i]] = (byte) i;
        }
        if (coUp) {
            for (int side = 0; side < 2; side++) {
                final List<Byte> kinds = new ArrayList<>();
                for (int i = 1; i < 16; i++) {
                    kinds.add(round.kind[side * 16 + i]);
                }
                Collections.shuffle(kinds);
                for (int i = 1; i < 16; i++) {
                    round.kind[side * 16 + i] = kinds.get(i - 1);
                }
            }
        }
        round.side = 0;
        round.clock[0] = round.clock[1] = PLAYER_SECONDS * 1000L;
        round.turnStart = System.currentTimeMillis();
        round.phase = PLAYING;
        round.table.started = true;
        this.lobby.changed(round.table);
        broadcast(round, STARTED, out -> {
            out.writeByte((byte) round.first);
            out.writeByte((byte) (1 - round.first));
        });
        standInMoves(round);
    }

    /** The piece's move rule as the client builds it (TableScene.createMoveRecord): a hidden piece moves as its place's. */
    private static DarkChessPiece rule(final Round round, final int piece) {
        final FreeSlotState rule = new FreeSlotState(piece);
        if (!round.faceDown[piece]) {
            rule.kind = round.kind[piece];
        }
        rule.isFree = round.table.room.game == CO_UP && !round.faceDown[piece];
        rule.originCol = round.file[piece];
        rule.originRow = round.rank[piece];
        return rule;
    }

    /** Whether a piece of the side can take the other side's king. */
    private static boolean attacks(final Round round, final int side) {
        final int king = DarkChessPiece.toRowOffset(1 - side);
        final int target = DarkChessPiece.encodePosition(round.file[king], round.rank[king]);
        for (int i = side * 16; i < side * 16 + 16; i++) {
            if (!round.taken[i] && rule(round, i).isLegalMove(target, round.board)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the kings stand on one file with nothing between them. */
    private static boolean kingsFace(final Round round) {
        if (round.file[0] != round.file[16]) {
            return false;
        }
        for (int rank = round.rank[0] + 1; rank < round.rank[16]; rank++) {
            if (round.board[round.file[0]][rank] >= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tries a move of the side to move on the board: -2 if the piece can't go there, 0 or 1 (the result codes) if it would
     * leave the kings facing or the own king attacked, else the piece it takes (-1 none), the move made.
     */
    private static int tryMove(final Round round, final int from, final int to) {
        final int piece = round.board[from % FILES][from / FILES];
        if (piece < 0 || piece / 16 != round.side || !rule(round, piece).isLegalMove(to, round.board)) {
            return -2;
        }
        final int taken = round.board[to % FILES][to / FILES];
        place(round, piece, to, taken);
        final int error = kingsFace(round) ? KINGS_FACE : attacks(round, 1 - round.side) ? KING_LEFT : -1;
        if (error >= 0) {
            place(round, piece, from, -1);
            if (taken >= 0) {
                round.taken[taken] = false;
                round.board[to % FILES][to / FILES] = (byte) taken;
            }
            return error - 10;
        }
        return taken;
    }

    private static void place(final Round round, final int piece, final int to, final int taken) {
        if (taken >= 0) {
            round.taken[taken] = true;
        }
        round.board[round.file[piece]][round.rank[piece]] = -1;
        round.file[piece] = (byte) (to % FILES);
        round.rank[piece] = (byte) (to / FILES);
        round.board[round.file[piece]][round.rank[piece]] = (byte) piece;
    }

    /** A move of the seat whose turn it is; an illegal one is not relayed. Returns whether it was made. */
    private boolean move(final Round round, final int seat, final int fromFile, final int fromRank, final int toFile,
            final int toRank) {
        if (round.phase != PLAYING || round.seatOf(round.side) != seat || fromFile < 0 || fromFile >= FILES
                || toFile < 0 || toFile >= FILES || fromRank < 0 || fromRank >= RANKS || toRank < 0 || toRank >= RANKS) {
            return false;
        }
        final long now = System.currentTimeMillis();
        round.clock[round.side] -= now - round.turnStart;
        round.turnStart = now;
        if (round.clock[round.side] <= 0) {
            end(round, TIME_OUT, seat, round.seatOf(1 - round.side));
            return false;
        }
        final int piece = round.board[fromFile][fromRank];
        final int taken = tryMove(round, fromRank * FILES + fromFile, toRank * FILES + toFile);
        if (taken < -2) {
            broadcast(round, RESULT, out -> {
                out.writeByte((byte) (taken + 10));
                out.writeByte((byte) seat);
            });
            return false;
        }
        if (taken == -2) {
            return false;
        }
        if (round.faceDown[piece]) {
            round.faceDown[piece] = false;
            broadcast(round, TURNED_UP, out -> {
                out.writeByte((byte) piece);
                out.writeByte(round.kind[piece]);
            });
        }
        final GameServer.Account mover = round.seats.get(seat);
        if (taken >= 0 && round.faceDown[taken] && round.flipRule && !round.standIns.contains(mover)) {
            final PacketReader out = new PacketReader();
            out.writeByte((byte) taken);
            out.writeByte(round.kind[taken]);
            this.push.send(mover.name, TURNED_UP, out);
        }
        final int seconds = (int) (round.clock[round.side] / 1000);
        broadcast(round, MOVE, out -> {
            out.writeByte((byte) fromFile);
            out.writeByte((byte) fromRank);
            out.writeByte((byte) toFile);
            out.writeByte((byte) toRank);
            out.writeInt(seconds);
        });
        round.side = 1 - round.side;
        if (firstMove(round) == null) {
            end(round, MATE, seat, seat);
        } else if (attacks(round, 1 - round.side)) {
            broadcast(round, RESULT, out -> {
                out.writeByte(CHECK);
                out.writeByte((byte) seat);
            });
        }
        return true;
    }

    /** The first legal move of the side to move, as {from, to} squares (rank * 9 + file), or null. */
    private static int[] firstMove(final Round round) {
        for (int i = round.side * 16; i < round.side * 16 + 16; i++) {
            if (round.taken[i]) {
                continue;
            }
            final int from = round.rank[i] * FILES + round.file[i];
            for (int to = 0; to < FILES * RANKS; to++) {
                final int taken = tryMove(round, from, to);
                if (taken >= -1) {
                    // undo the try
                    place(round, i, from, -1);
                    if (taken >= 0) {
                        round.taken[taken] = false;
                        round.board[to % FILES][to / FILES] = (byte) taken;
                    }
                    return new int[] {from, to};
                }
            }
        }
        return null;
    }

    /** The stand-in takes its first legal move while it is its turn. */
    private void standInMoves(final Round round) {
        while (round.phase == PLAYING && round.standIns.contains(round.seats.get(round.seatOf(round.side)))) {
            final int[] move = firstMove(round);
            move(round, round.seatOf(round.side), move[0] % FILES, move[0] / FILES, move[1] % FILES, move[1] / FILES);
        }
    }

    /**
     * A draw offer (the stand-in takes it when it is not ahead in pieces, 1, else refuses it, 2) or surrender (29 with code
     * 6, the other seat wins). The stand-in offers none, so the answers find no offer.
     */
    private void draw(final Round round, final int seat, final byte what) {
        if (round.phase != PLAYING) {
            return;
        }
        if (what == SURRENDER) {
            end(round, GIVE_UP, seat, 1 - seat);
        } else if (what == OFFER && round.seatOf(round.side) == seat
                && round.standIns.contains(round.seats.get(1 - seat))) {
            final int own = pieces(round, sideOf(round, 1 - seat));
            final boolean agreed = own <= pieces(round, sideOf(round, seat));
            broadcast(round, DRAW, out -> out.writeByte(agreed ? ACCEPT : REFUSE));
            if (agreed) {
                end(round, (byte) -1, seat, -1);
            }
        }
    }

    /** A player who leaves the game in play gives it up, as surrender does: the stake, the fine the table announced. */
    @Override
    void left(final Round round, final int seat) {
        draw(round, seat, SURRENDER);
    }

    private static int sideOf(final Round round, final int seat) {
        return seat == round.first ? 0 : 1;
    }

    private static int pieces(final Round round, final int side) {
        int count = 0;
        for (int i = side * 16; i < side * 16 + 16; i++) {
            count += round.taken[i] ? 0 : 1;
        }
        return count;
    }

    /**
     * The round is over: the result (29: code, seat; none for a draw) and the winner (36, -1 a draw). The loser pays the
     * stake, at most what it holds, and the winner gets 95 in a hundred of it, as the table shows.
     */
    private void end(final Round round, final byte code, final int seat, final int winner) {
        round.phase = OVER;
        round.table.started = false;
        this.lobby.changed(round.table);
        if (code >= 0) {
            broadcast(round, RESULT, out -> {
                out.writeByte(code);
                out.writeByte((byte) seat);
            });
        }
        broadcast(round, WINNER, out -> out.writeByte((byte) winner));
        final int[] money = new int[2];
        if (winner >= 0) {
            final int lost = Math.min(round.table.stake, round.seats.get(1 - winner).balance);
            money[1 - winner] = -lost;
            money[winner] = (int) (lost * 0.95f);
        }
        settle(round, money);
    }
}
