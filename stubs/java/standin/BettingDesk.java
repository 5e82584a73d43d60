package standin;

import com.telrorix.testdex.Card;
import com.telrorix.testdex.CardHand4;
import com.telrorix.testdex.PacketReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Part of the stand-in game server: the table play of the six-seat games Ba cây (1), Xì tố (2),
 * Poker (3), Liêng (6) and Xì dách (14) (issues 9, 10 and 11). A player seated by LobbyDesk asks for
 * the table (59); the desk seats two stand-in opponents (the first one holds the table), sends the
 * seats (27) and the phase (51), and then plays rounds: it deals from a shuffled deck, lets the
 * stand-ins take the simplest turn (get ready, follow, stand), takes the player's moves and ends the
 * round with the packets each game's handler reads, moving the money between the seats.
 */
final class BettingDesk {
    // shared table packets (BaseBetPacketHandler)
    static final byte RESYNC = 59, SEATS = 27, PHASE = 51, SEAT_STATE = 44, READY = 43, START = 25, NEW_ROUND = -65;
    // Ba cây (TableUpdateHandler, GameTableLogic)
    static final byte BET = 81, BET_PLACED = 82, OWN_CARDS = 26, FLIP = 28, FLIPPED = 29, OWN_FLIPPED = 85;
    static final byte WAITING = 1, PLAYING = 2, ROUND_OVER = 100;
    /** seat states: the table holder, ready, not ready */
    static final byte HOLDER = 0, IS_READY = 1, NOT_READY = 2;
    static final int SEATS_PER_TABLE = 6, STAND_INS = 2, STAND_IN_STAKES = 200, MAX_BET_STAKES = 5;

    static final class Seat {
        String name;
        GameServer.Account account;
        byte state;
        int bet;
        int money;
        final List<Byte> cards = new ArrayList<>();
        boolean done;
    }

    static final class Round {
        LobbyDesk.Table table;
        byte game;
        byte phase = WAITING;
        final Seat[] seats = new Seat[SEATS_PER_TABLE];
        final List<Byte> deck = new ArrayList<>();
    }

    private final LobbyDesk lobby;
    private final SocialDesk.Push push;
    private final Map<LobbyDesk.Table, Round> rounds = new HashMap<>();

    BettingDesk(final LobbyDesk lobby, final SocialDesk.Push push) {
        this.lobby = lobby;
        this.push = push;
    }

    /** Answers a table command of a player at one of these games' tables; false otherwise. */
    boolean handle(final byte command, final PacketReader in, final GameServer.Account account,
            final BiConsumer<Integer, PacketReader> send) {
        final LobbyDesk.Table table = this.lobby.tableOf(account);
        if (table == null || !isBettingGame(table.room.game)) {
            return false;
        }
        final Round round = round(table);
        final Seat seat = seatOf(round, account);
        switch (command) {
        case RESYNC:
            sendTable(round, seat);
            return true;
        case READY:
            if (round.phase == WAITING && seat.state == NOT_READY) {
                setState(round, seat, IS_READY);
                startIfReady(round);
            }
            return true;
        case NEW_ROUND:
            if (round.phase == ROUND_OVER) {
                newRound(round);
                if (seat.state == NOT_READY) {
                    setState(round, seat, IS_READY);
                }
                startIfReady(round);
            }
            return true;
        default:
            return handleBaCay(command, in, round, seat);
        }
    }

    private boolean handleBaCay(final byte command, final PacketReader in, final Round round, final Seat seat) {
        switch (command) {
        case BET: {
            final int bet = in.readInt();
            if ((round.phase == WAITING || round.phase == ROUND_OVER) && seat.state != HOLDER) {
                seat.bet = Math.max(round.table.stake, Math.min(bet, round.table.stake * MAX_BET_STAKES));
                final PacketReader out = new PacketReader();
                out.writeByte(index(round, seat));
                out.writeInt(seat.bet);
                broadcast(round, BET_PLACED, out);
            }
            return true;
        }
        case FLIP:
            if (round.phase == PLAYING && !seat.done) {
                seat.done = true;
                send(seat, OWN_FLIPPED, new PacketReader());
                finishBaCay(round);
            }
            return true;
        default:
            return false;
        }
    }

    /** The stand-ins have shown their cards; once each player has too, the round is settled against the holder. */
    private void finishBaCay(final Round round) {
        for (final Seat seat : round.seats) {
            if (seat != null && seat.account != null && seat.state != NOT_READY && !seat.done) {
                return;
            }
        }
        for (int i = 0; i < round.seats.length; i++) {
            final Seat seat = round.seats[i];
            if (seat == null || seat.state == NOT_READY) {
                continue;
            }
            final PacketReader out = new PacketReader();
            out.writeByte((byte) i);
            for (final byte card : seat.cards) {
                out.writeByte(card);
            }
            for (final Seat viewer : round.seats) {
                if (viewer != null && viewer != seat && viewer.state != NOT_READY) {
                    send(viewer, FLIPPED, out);
                }
            }
        }
        // as GameTable.settleBets: a seat that beats the holder wins 95% of its bet, else loses it
        final Seat holder = holder(round);
        int holderWon = 0;
        for (final Seat seat : round.seats) {
            if (seat == null || seat == holder || seat.state != IS_READY) {
                continue;
            }
            if (baCayBeats(seat.cards, holder.cards)) {
                pay(round, seat, seat.bet * 95 / 100);
                holderWon -= seat.bet;
            } else {
                pay(round, seat, -seat.bet);
                holderWon += seat.bet * 95 / 100;
            }
        }
        pay(round, holder, Math.max(holderWon, -holder.money));
        round.phase = ROUND_OVER;
    }

    /** GameTable's rule: the higher score wins; at equal scores the stronger top card. */
    static boolean baCayBeats(final List<Byte> mine, final List<Byte> theirs) {
        final CardHand4 a = hand(mine);
        final CardHand4 b = hand(theirs);
        if (a.handScore() != b.handScore()) {
            return a.handScore() > b.handScore();
        }
        return CardHand4.isWeaker(b.strongestCard(), a.strongestCard());
    }

    private static CardHand4 hand(final List<Byte> codes) {
        final CardHand4 hand = new CardHand4();
        for (final byte code : codes) {
            hand.add(Card.fromCode(code));
        }
        return hand;
    }

    // ---- the table, its seats and rounds

    private Round round(final LobbyDesk.Table table) {
        Round round = this.rounds.get(table);
        if (round != null && !hasPlayers(round)) {
            round = null;
        }
        if (round == null) {
            round = new Round();
            round.table = table;
            round.game = table.room.game;
            for (int i = 0; i < STAND_INS; i++) {
                final Seat standIn = new Seat();
                standIn.name = "Máy " + (i + 1);
                standIn.money = table.stake * STAND_IN_STAKES;
                standIn.state = i == 0 ? HOLDER : IS_READY;
                standIn.bet = table.stake;
                round.seats[i] = standIn;
            }
            this.rounds.put(table, round);
        }
        // players who have left give their seats back
        for (int i = 0; i < round.seats.length; i++) {
            if (round.seats[i] != null && round.seats[i].account != null
                    && !table.players.contains(round.seats[i].account)) {
                round.seats[i] = null;
            }
        }
        return round;
    }

    private boolean hasPlayers(final Round round) {
        for (final Seat seat : round.seats) {
            if (seat != null && seat.account != null && round.table.players.contains(seat.account)) {
                return true;
            }
        }
        return false;
    }

    private static Seat seatOf(final Round round, final GameServer.Account account) {
        for (final Seat seat : round.seats) {
            if (seat != null && seat.account == account) {
                return seat;
            }
        }
        final Seat seat = new Seat();
        seat.name = account.name;
        seat.account = account;
        seat.state = NOT_READY;
        seat.bet = round.table.stake;
        for (int i = 0; i < round.seats.length; i++) {
            if (round.seats[i] == null) {
                round.seats[i] = seat;
                break;
            }
        }
        return seat;
    }

    /** 27: the stake and each seat (name, seat, state, money, avatar, level, flag); then 51 with the phase. */
    private void sendTable(final Round round, final Seat to) {
        final PacketReader out = new PacketReader();
        out.writeInt(round.table.stake);
        for (int i = 0; i < round.seats.length; i++) {
            final Seat seat = round.seats[i];
            if (seat == null) {
                continue;
            }
            out.writeString(seat.name);
            out.writeByte((byte) i);
            out.writeByte(seat.state);
            out.writeInt(money(seat));
            out.writeByte(this.lobby.avatar(seat.account));
            out.writeInt(0);
            out.writeByte((byte) 0);
        }
        send(to, SEATS, out);
        final PacketReader phase = new PacketReader();
        phase.writeByte(round.phase == PLAYING ? WAITING : round.phase);
        send(to, PHASE, phase);
        if (round.game == 1) {
            for (int i = 0; i < round.seats.length; i++) {
                if (round.seats[i] != null && round.seats[i].state != HOLDER) {
                    final PacketReader bet = new PacketReader();
                    bet.writeByte((byte) i);
                    bet.writeInt(round.seats[i].bet);
                    send(to, BET_PLACED, bet);
                }
            }
        }
    }

    private void setState(final Round round, final Seat seat, final byte state) {
        seat.state = state;
        final PacketReader out = new PacketReader();
        out.writeByte(index(round, seat));
        out.writeByte(state);
        broadcast(round, SEAT_STATE, out);
    }

    /** The holder (a stand-in) starts as soon as every other seat is ready. */
    private void startIfReady(final Round round) {
        for (final Seat seat : round.seats) {
            if (seat != null && seat.state == NOT_READY) {
                return;
            }
        }
        round.deck.clear();
        for (byte code = 4; code < 56; code++) {
            round.deck.add(code);
        }
        Collections.shuffle(round.deck);
        round.table.started = true;
        this.lobby.changed(round.table);
        if (round.game == 1) {
            for (final Seat seat : round.seats) {
                if (seat != null) {
                    deal(round, seat, 3);
                    seat.done = seat.account == null;
                    final PacketReader cards = new PacketReader();
                    for (final byte card : seat.cards) {
                        cards.writeByte(card);
                    }
                    send(seat, OWN_CARDS, cards);
                }
            }
            round.phase = PLAYING;
            final PacketReader phase = new PacketReader();
            phase.writeByte(PLAYING);
            broadcast(round, PHASE, phase);
        }
    }

    /** Back to the waiting phase: stand-ins ready, players as they were. */
    private void newRound(final Round round) {
        round.phase = WAITING;
        round.table.started = false;
        this.lobby.changed(round.table);
        final PacketReader phase = new PacketReader();
        phase.writeByte(WAITING);
        broadcast(round, PHASE, phase);
        for (final Seat seat : round.seats) {
            if (seat != null) {
                seat.cards.clear();
                seat.done = false;
                if (seat.account == null && seat.state != HOLDER) {
                    setState(round, seat, IS_READY);
                }
            }
        }
    }

    private static void deal(final Round round, final Seat seat, final int count) {
        seat.cards.clear();
        for (int i = 0; i < count; i++) {
            seat.cards.add(round.deck.remove(round.deck.size() - 1));
        }
    }

    /** Moves money to (or from) a seat: a player's balance, a stand-in's purse; counts a player's round. */
    private void pay(final Round round, final Seat seat, final int amount) {
        if (seat.account != null) {
            seat.account.balance += amount;
            this.lobby.result(seat.account, round.game, Math.max(0, amount), 0);
        } else {
            seat.money += amount;
        }
    }

    private static int money(final Seat seat) {
        return seat.account != null ? seat.account.balance : seat.money;
    }

    private static Seat holder(final Round round) {
        for (final Seat seat : round.seats) {
            if (seat != null && seat.state == HOLDER) {
                return seat;
            }
        }
        return null;
    }

    private static byte index(final Round round, final Seat seat) {
        for (int i = 0; i < round.seats.length; i++) {
            if (round.seats[i] == seat) {
                return (byte) i;
            }
        }
        return -1;
    }

    private void broadcast(final Round round, final byte command, final PacketReader out) {
        for (final Seat seat : round.seats) {
            if (seat != null) {
                send(seat, command, out);
            }
        }
    }

    private void send(final Seat seat, final byte command, final PacketReader out) {
        if (seat.account != null) {
            this.push.send(seat.account.name, command, out);
        }
    }

    private static boolean isBettingGame(final byte game) {
        return game == 1 || game == 2 || game == 3 || game == 6 || game == 14;
    }
}
