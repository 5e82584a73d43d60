package standin;

import com.telrorix.testdex.Card;
import com.telrorix.testdex.PacketReader;
import com.telrorix.testdex.PayoutRates;
import com.telrorix.testdex.ScoreCalculator;
import com.telrorix.testdex.TicketList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Part of the stand-in game server: the table bookkeeping that the card desks (SheddingDesk, PhomDesk,
 * MauBinhDesk, ChanDesk) and ChessDesk share. It is not a game server: it keeps a Round per table LobbyDesk seats
 * players at, seats stand-in opponents beside a lone player, answers the table's resync (59) with the seat
 * list (27) and the phase (51), takes ready (43, told as 44), start (25), the next round (-65) and the owner's
 * kick (54), fines a player who leaves a round in play (-2), and leaves each game's own commands, deal and packets
 * to the desk. Its deck (stack, deck) and hand (cards) helpers serve BettingDesk too, whose seats differ.
 */
abstract class CardDesk<R extends CardDesk.Round> {
    static final byte RESYNC = 59, SEATS = 27, STATE = 51, READY = 43, READY_SEAT = 44, START = 25, CONTINUE = -65;
    static final byte KICK = 54, KICKED = 55, KICK_REFUSED = -16, KICK_PROTECTED = -17, SEAT_LEFT = 39, SEATED = -58,
            LEFT = -2;
    /** Seat states of the seat list: the owner, ready, not ready. */
    static final byte OWNER = 0, READY_STATE = 1, NOT_READY = 2;
    /** The phases every desk has, as the client reads them: waiting, over. */
    static final byte WAITING = 1, OVER = 100;

    /** The play at one table: the seats in order, the stand-ins among them, each seat's state and the phase. */
    static class Round {
        final LobbyDesk.Table table;
        final List<GameServer.Account> seats = new ArrayList<>();
        final Set<GameServer.Account> standIns = new HashSet<>();
        final Map<Integer, Byte> states = new HashMap<>();
        byte phase = WAITING;

        Round(final LobbyDesk.Table table) {
            this.table = table;
        }
    }

    /** Card codes a test puts on top of the next deck of a desk's class, in the order they are dealt. */
    private static final Map<Class<?>, List<Byte>> stacks = new HashMap<>();

    final LobbyDesk lobby;
    final SocialDesk.Push push;
    /** Makes a table's new round; the seats a lone player gets filled to; the games the desk plays. */
    private final Function<LobbyDesk.Table, R> newRound;
    private final int players;
    private final byte[] games;
    private final Map<LobbyDesk.Table, R> rounds = new HashMap<>();
    private static int standInCount;

    CardDesk(final LobbyDesk lobby, final SocialDesk.Push push, final Function<LobbyDesk.Table, R> newRound,
            final int players, final byte... games) {
        this.lobby = lobby;
        this.push = push;
        this.newRound = newRound;
        this.players = players;
        this.games = games;
    }

    /** How many seats a table's round fills with stand-ins beside its players. */
    int seatCount(final LobbyDesk.Table table) {
        return Math.min(this.players, table.capacity);
    }

    /** Whether there is a table (the player's, or none) and the desk plays its game. */
    private boolean plays(final LobbyDesk.Table table) {
        for (final byte game : this.games) {
            if (table != null && table.room.game == game) {
                return true;
            }
        }
        return false;
    }

    /** Starts a round (start, 25) once the owner asks for it and every seat is ready. */
    abstract void deal(R round);

    /** Answers one of the desk's own commands, which it sees first; false for the common ones and others. */
    abstract boolean play(byte command, PacketReader in, R round, int seat, GameServer.Account account,
            BiConsumer<Integer, PacketReader> send);

    /** Answers one table command of a player seated at this desk's games; false otherwise. */
    boolean handle(final byte command, final PacketReader in, final GameServer.Account account,
            final BiConsumer<Integer, PacketReader> send) {
        final LobbyDesk.Table table = this.lobby.tableOf(account);
        if (!plays(table)) {
            return false;
        }
        final R round = round(table);
        final int seat = round.seats.indexOf(account);
        if (play(command, in, round, seat, account, send)) {
            return true;
        }
        switch (command) {
        case RESYNC:
            // a table that opens asks for it; so does one that could not follow a play, and the
            // round it lost is given up
            if (round.phase != WAITING && round.phase != OVER) {
                round.phase = WAITING;
            }
            snapshot(round, account);
            return true;
        case CONTINUE:
            if (round.phase == OVER) {
                round.phase = WAITING;
                for (final GameServer.Account player : round.seats) {
                    if (!round.standIns.contains(player)) {
                        snapshot(round, player);
                    }
                }
            }
            return true;
        case READY:
            if (round.phase == WAITING && round.states.get(seat) != OWNER) {
                round.states.put(seat, READY_STATE);
                broadcast(round, READY_SEAT, out -> {
                    out.writeByte((byte) seat);
                    out.writeByte(READY_STATE);
                });
            }
            return true;
        case START:
            if (round.phase == WAITING && round.states.get(seat) == OWNER && !round.states.containsValue(NOT_READY)
                    && round.seats.size() > 1) {
                deal(round);
            }
            return true;
        case KICK:
            kick(round, seat, in.readByte(), send);
            return true;
        default:
            return false;
        }
    }

    /**
     * The owner's kick of a seat between rounds: its player leaves the table (told 55 if it is not a stand-in),
     * and the seats after it move down one, so the table clears each (39) and seats its player again (-58).
     * Refused (-16) to the others, in a round, and for the owner's own seat or an empty one; (-17) for a player
     * who holds the shop's "unkickable".
     */
    private void kick(final R round, final int seat, final int target, final BiConsumer<Integer, PacketReader> send) {
        if (round.states.get(seat) != OWNER || round.phase != WAITING && round.phase != OVER || target == seat
                || target < 0 || target >= round.seats.size()) {
            send.accept((int) KICK_REFUSED, new PacketReader());
            return;
        }
        if (this.lobby.owns(round.seats.get(target), "unkickable")) {
            send.accept((int) KICK_PROTECTED, new PacketReader());
            return;
        }
        final GameServer.Account kicked = round.seats.remove(target);
        if (!round.standIns.remove(kicked)) {
            this.lobby.leave(kicked);
            kicked.codes = java.util.Arrays.copyOf(kicked.codes, 2);
            this.push.send(kicked.name, KICKED, new PacketReader());
        }
        for (int i = round.seats.size(); i >= target; i--) {
            final byte left = (byte) i;
            broadcast(round, SEAT_LEFT, out -> out.writeByte(left));
        }
        for (int i = target; i < round.seats.size(); i++) {
            final int moved = i;
            round.states.put(moved, round.states.get(moved + 1));
            broadcast(round, SEATED, out -> seat(round, moved, out));
        }
        round.states.remove(round.seats.size());
    }

    /** The player's seat in its table's round at this desk, -1 if none. */
    int seatOf(final GameServer.Account account) {
        final R round = this.rounds.get(this.lobby.tableOf(account));
        return round == null ? -1 : round.seats.indexOf(account);
    }

    /**
     * A player sat down at the table or left it: the players seated before get the new sitting's seat list (27) and
     * phase (51).
     */
    void reseat(final LobbyDesk.Table table, final GameServer.Account mover) {
        final R old = this.rounds.get(table);
        if (old != null && old.phase != WAITING && old.phase != OVER && old.seats.contains(mover)) {
            left(old, old.seats.indexOf(mover));
        }
        final R round = plays(table) && !table.players.isEmpty() ? round(table) : old;
        for (final GameServer.Account player : round != old ? table.players : List.<GameServer.Account>of()) {
            if (player != mover) {
                snapshot(round, player);
            }
        }
    }

    private R round(final LobbyDesk.Table table) {
        R round = this.rounds.get(table);
        if (round == null || !round.seats.containsAll(table.players)
                || round.seats.size() - round.standIns.size() > table.players.size()) {
            // a new sitting (a player sat down or left): the players seated, then stand-ins up to seatCount
            final R old = round;
            round = this.newRound.apply(table);
            round.seats.addAll(table.players);
            while (round.seats.size() < seatCount(table)) {
                final GameServer.Account standIn = new GameServer.Account();
                standIn.name = "may" + ++standInCount;
                standIn.nickname = standIn.name;
                this.lobby.standIns.put(standIn.name, standIn);
                round.seats.add(standIn);
                round.standIns.add(standIn);
            }
            for (int i = 0; i < round.seats.size(); i++) {
                final boolean owner = round.seats.get(i) == table.owner;
                round.states.put(i, owner ? OWNER : round.standIns.contains(round.seats.get(i)) ? READY_STATE : NOT_READY);
            }
            if (old != null) {
                reseated(old, round);
            }
            this.rounds.put(table, round);
        }
        return round;
    }

    /**
     * The seat list (27: the stake, then name, seat, state, money, avatar, level, winner, and what seatTail adds)
     * and the phase (51: the phase, and what phaseTail adds).
     */
    void snapshot(final R round, final GameServer.Account to) {
        final PacketReader seats = new PacketReader();
        seats.writeInt(round.table.stake);
        for (int i = 0; i < round.seats.size(); i++) {
            seat(round, i, seats);
        }
        this.push.send(to.name, SEATS, seats);
        final PacketReader state = new PacketReader();
        state.writeByte(round.phase);
        phaseTail(round, state);
        this.push.send(to.name, STATE, state);
    }

    /**
     * A seat left the round in play (for the table list, or its turn ran out): it pays the fine its table announced
     * (getGameType: a part for each other seat), each other seat gets the part less 5 %, the table is told (-2: the
     * seat, and the part as its own code reads it, less 5 % at Tiến lên and đếm lá) and the round is over. The
     * leaver's Tiến lên table took the stakes at the deal, so it is not told.
     */
    void left(final R round, final int seat) {
        final byte game = round.table.room.game;
        // stakes a part: Phỏm 5, Sâm and Chắn 20, đếm lá 26, Tiến lên and Mậu binh 2
        final int part = round.table.stake * switch (game) {
            case PhomDesk.PHOM -> ScoreCalculator.multiplierB;
            case SheddingDesk.SAM -> PayoutRates.unitE;
            case ChanDesk.CHAN -> 20;
            case SheddingDesk.DEM_LA -> 26;
            default -> 2;
        };
        final int share = (int) (part * 0.95f);
        final int[] money = new int[round.seats.size()];
        for (int i = 0; i < money.length; i++) {
            money[i] = i == seat ? -part * (money.length - 1) : share;
        }
        final boolean tienLen = game == SheddingDesk.TLMN;
        final int told = tienLen || game == SheddingDesk.DEM_LA ? share : part;
        round.phase = OVER;
        for (final GameServer.Account player : round.seats) {
            if (!round.standIns.contains(player) && !(tienLen && player == round.seats.get(seat))) {
                final PacketReader out = new PacketReader();
                out.writeByte((byte) seat);
                out.writeInt(told);
                this.push.send(player.name, LEFT, out);
            }
        }
        settle(round, money);
    }

    /** What a table's new sitting keeps of the last one; nothing here. */
    void reseated(final R old, final R round) {
    }

    /** A seat's record in the seat list (27) and when it is seated (-58). */
    private void seat(final R round, final int seat, final PacketReader out) {
        final GameServer.Account player = round.seats.get(seat);
        out.writeString(player.name);
        out.writeByte((byte) seat);
        out.writeByte(round.states.get(seat));
        out.writeInt(player.balance);
        out.writeByte(this.lobby.avatar(player));
        out.writeInt(this.lobby.level(player, round.table.room.game));
        out.writeByte((byte) 0);
        seatTail(round, seat, out);
    }

    /** What a desk's game adds to a seat's record in the seat list (27); nothing here. */
    void seatTail(final R round, final int seat, final PacketReader out) {
    }

    /** What a desk's game adds to the phase (51); nothing here. */
    void phaseTail(final R round, final PacketReader out) {
    }

    /** Moves each seat's money to its account (never below zero) and counts the round of each player. */
    final void settle(final R round, final int[] money) {
        for (int i = 0; i < round.seats.size(); i++) {
            final GameServer.Account player = round.seats.get(i);
            player.balance = Math.max(0, player.balance + money[i]);
            if (!round.standIns.contains(player)) {
                this.lobby.result(player, round.table.room.game, money[i], 0);
            }
        }
    }

    /** Sends a packet to each player at the table, written afresh for each. */
    final void broadcast(final R round, final byte command, final Consumer<PacketReader> body) {
        for (final GameServer.Account player : round.seats) {
            if (!round.standIns.contains(player)) {
                final PacketReader out = new PacketReader();
                body.accept(out);
                this.push.send(player.name, command, out);
            }
        }
    }

    /** Puts these card codes (row * 4 + suit) on top of the next deck that a desk of this class deals. */
    static void stack(final Class<?> desk, final byte... codes) {
        final List<Byte> stacked = new ArrayList<>();
        for (final byte code : codes) {
            stacked.add(code);
        }
        synchronized (stacks) {
            stacks.put(desk, stacked);
        }
    }

    /** A shuffled deck of the 52 card codes, with the codes stacked for a desk of this class on top, in order. */
    static List<Byte> deck(final Class<?> desk) {
        final List<Byte> deck = new ArrayList<>();
        for (byte code = 4; code < 56; code++) {
            deck.add(code);
        }
        Collections.shuffle(deck);
        synchronized (stacks) {
            final List<Byte> stacked = stacks.getOrDefault(desk, List.of());
            deck.removeAll(stacked);
            deck.addAll(0, stacked);
            stacks.remove(desk);
        }
        return deck;
    }

    /** Adds the cards of these wire codes to the hand, each as the hand's addItem places it, and returns the hand. */
    static <H extends TicketList> H cards(final H hand, final List<Byte> codes) {
        for (final byte code : codes) {
            hand.addItem(Card.fromCode(code));
        }
        return hand;
    }

    /** The wire code of a card (Card.fromCode reads it back). */
    static byte code(final Card card) {
        return (byte) (card.row * 4 + card.column);
    }
}
