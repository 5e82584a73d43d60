package standin;

import com.telrorix.testdex.Card;
import com.telrorix.testdex.CardHand2;
import com.telrorix.testdex.CardHand3;
import com.telrorix.testdex.CardHand4;
import com.telrorix.testdex.Hand;
import com.telrorix.testdex.PacketReader;
import com.telrorix.testdex.PriorityList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Part of the stand-in game server: the table play of the six-seat games Ba cây (1), Xì tố (2),
 * Poker (3), Liêng (6) and Xì dách (14). A player seated by LobbyDesk asks for
 * the table (59); the desk seats two stand-in opponents (the first one holds the table), sends the
 * seats (27) and the phase (51), and then plays rounds: it deals from a shuffled deck, lets the
 * stand-ins take the simplest turn (get ready, follow, stand), takes the player's moves and ends the
 * round with the packets each game's handler reads, moving the money between the seats. At Xì dách
 * the holder's part passes to the next seat after each round, so the player also holds the table.
 */
public final class BettingDesk {
    // shared table packets (BaseBetPacketHandler)
    static final byte RESYNC = 59, SEATS = 27, PHASE = 51, SEAT_STATE = 44, READY = 43, START = 25, NEW_ROUND = -65;
    // Ba cây (TableUpdateHandler, GameTableLogic)
    static final byte BET = 81, BET_PLACED = 82, OWN_CARDS = 26, FLIP = 28, FLIPPED = 29, OWN_FLIPPED = 85;
    // Xì dách (TablePacketHandler, DrawCardActivity)
    static final byte DRAW = 30, STAND = 117, CHECK = 34, CHECK_ALL = 37, CARD = 31, HIDDEN_CARD = 50, NEXT_TURN = 119,
            CHECKED = 35;
    static final int MAX_CARDS = 5, UNDER_AGE = 9;
    // Poker and Liêng (PokerTablePacketHandler, BetPacketHandler, BaseGameTable): the player's follow,
    // raise and fold; the server's follow (120), raise (122), fold (-2), board cards and showdown (36)
    static final byte FOLLOW = 117, RAISE = 121, FOLD = 118, FOLLOWED = 120, RAISED = 122, FOLDED = -2,
            BOARD = 31, SHOWDOWN = 36;
    static final byte BETTING = 3;
    static final int POKER_BOARD = 5, FLOP = 3;
    // Xì tố (RoomPacketHandler, PokerActivity): the card the player opens (97); the opened cards (29),
    // one more face-up card a seat (31) and the showdown (36: the winner, then each seat's hidden card)
    static final byte OPEN = 97, OPENED = 29;
    static final int XI_TO_CARDS = 5;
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
        /** put in the pot this round */
        int total;
        boolean folded;
        /** Xì tố: the cards shown, in the order shown */
        final List<Byte> shown = new ArrayList<>();
    }

    static final class Round {
        LobbyDesk.Table table;
        byte game;
        byte phase = WAITING;
        final Seat[] seats = new Seat[SEATS_PER_TABLE];
        final List<Byte> deck = new ArrayList<>();
        int turn;
        /** the highest total, the pot, and the seat whose bet the others answer (BaseCardList.previousSeat) */
        int limit;
        int pot;
        int previous;
        final List<Byte> board = new ArrayList<>();
    }

    /** Puts these card codes (row * 4 + suit) on top of the next deck dealt at any of these tables. */
    public static void stackNextDeal(final byte... codes) {
        CardDesk.stack(BettingDesk.class, codes);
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
        case START:
            // a player who holds the table starts the round once the others are ready
            if (round.phase == WAITING && seat.state == HOLDER) {
                start(round);
            }
            return true;
        default:
            return round.game == 1 ? handleBaCay(command, in, round, seat)
                    : round.game == 14 ? handleXiDach(command, in, round, seat)
                    : handleBetting(command, in, round, seat);
        }
    }

    private boolean handleXiDach(final byte command, final PacketReader in, final Round round, final Seat seat) {
        final boolean turn = round.phase == PLAYING && round.seats[round.turn] == seat;
        switch (command) {
        case DRAW:
            if (turn && seat.cards.size() < MAX_CARDS) {
                draw(round, seat);
            }
            return true;
        case STAND:
            if (turn && seat.state != HOLDER) {
                nextTurn(round);
            }
            return true;
        case CHECK: {
            final int checked = in.readByte();
            if (turn && seat.state == HOLDER && checked >= 0 && checked < round.seats.length
                    && round.seats[checked] != null && round.seats[checked].state == IS_READY) {
                check(round, round.seats[checked]);
                endIfChecked(round);
            }
            return true;
        }
        case CHECK_ALL:
            if (turn && seat.state == HOLDER) {
                checkAll(round);
            }
            return true;
        default:
            return false;
        }
    }

    private boolean handleBetting(final byte command, final PacketReader in, final Round round, final Seat seat) {
        final boolean turn = round.phase == BETTING && round.seats[round.turn] == seat;
        switch (command) {
        case FOLLOW:
            if (turn) {
                follow(round, seat);
                afterBet(round);
            }
            return true;
        case RAISE: {
            final int raise = in.readInt();
            final int call = round.limit - seat.total;
            if (turn && raise > 0 && call + raise <= money(seat) - seat.total) {
                put(round, seat, call + raise, RAISED);
                round.limit = seat.total;
                round.previous = round.turn;
                afterBet(round);
            }
            return true;
        }
        case OPEN: {
            final byte card = in.readByte();
            if (round.game == 2 && round.phase == PLAYING && seat.shown.isEmpty() && seat.cards.contains(card)) {
                open(round, seat, card);
                dealXiTo(round);
            }
            return true;
        }
        case FOLD:
            if (turn && money(seat) - seat.total <= 0) {
                // a seat that has put in all it has is asked nothing more (BaseGameTable.reportMilestone)
                follow(round, seat);
                afterBet(round);
            } else if (turn) {
                seat.folded = true;
                final PacketReader out = new PacketReader();
                out.writeByte(index(round, seat));
                broadcast(round, FOLDED, out);
                afterBet(round);
            }
            return true;
        default:
            return false;
        }
    }

    private void follow(final Round round, final Seat seat) {
        put(round, seat, Math.min(round.limit - seat.total, money(seat) - seat.total), FOLLOWED);
    }

    /** The seat whose turn it is follows if a stand-in holds it, and the turn passes on. */
    private void followIfStandIn(final Round round) {
        if (round.seats[round.turn].account == null) {
            follow(round, round.seats[round.turn]);
            afterBet(round);
        }
    }

    private void put(final Round round, final Seat seat, final int amount, final byte command) {
        seat.total += amount;
        round.pot += amount;
        final PacketReader out = new PacketReader();
        out.writeInt(amount);
        broadcast(round, command, out);
    }

    /**
     * After a bet the turn passes on as BaseGameTable and RoundController pass it: the betting round is
     * settled when fewer than two seats play on or the next seat is the one whose bet was answered.
     */
    private void afterBet(final Round round) {
        // a stand-in follows; the guard ends a round the client could not settle
        for (int guard = 0; round.phase == BETTING && guard < SEATS_PER_TABLE * 4; guard++) {
            if (playing(round) < 2 || nextInRound(round, round.turn) == round.previous) {
                bettingSettled(round);
                return;
            }
            round.turn = nextInRound(round, round.turn);
            if (round.seats[round.turn].account != null) {
                return;
            }
            follow(round, round.seats[round.turn]);
        }
        if (round.phase == BETTING) {
            showdown(round);
        }
    }

    /** Poker deals the board (31: three cards, then one, then one); otherwise the hands are shown. */
    private void bettingSettled(final Round round) {
        if (round.game == 2) {
            if (playing(round) < 2 || round.seats[nextInRound(round, round.turn)].cards.size() == XI_TO_CARDS) {
                showdown(round);
            } else {
                dealXiTo(round);
            }
            return;
        }
        if (round.game != 3 || playing(round) < 2 || round.board.size() == POKER_BOARD) {
            showdown(round);
            return;
        }
        final PacketReader out = new PacketReader();
        for (int i = round.board.isEmpty() ? FLOP : 1; i > 0; i--) {
            final byte card = round.deck.remove(round.deck.size() - 1);
            round.board.add(card);
            out.writeByte(card);
        }
        broadcast(round, BOARD, out);
        // GameActivity.onEventA: the turn starts at the player's own seat, or the next seat in play
        int first = -1;
        for (int i = 0; i < round.seats.length && first < 0; i++) {
            if (round.seats[i] != null && round.seats[i].account != null) {
                first = i;
            }
        }
        round.turn = inRound(round.seats[first]) ? first : nextInRound(round, first);
        followIfStandIn(round);
    }

    /** 36: the winners, then each seat still in play with its cards; the pot goes to the winners. */
    private void showdown(final Round round) {
        final List<Integer> shown = new ArrayList<>();
        int best = -1;
        for (int i = 0; i < round.seats.length; i++) {
            if (inRound(round.seats[i])) {
                shown.add(i);
                best = Math.max(best, strength(round, round.seats[i]));
            }
        }
        final List<Integer> winners = new ArrayList<>();
        for (final int i : shown) {
            if (strength(round, round.seats[i]) == best) {
                winners.add(i);
            }
        }
        final PacketReader out = new PacketReader();
        if (round.game == 2) {
            // one winner, as RankedPlayerList.findWinner picks it, and each seat's card not yet shown
            int winner = shown.get(0);
            for (final int i : shown) {
                if (xiToBeats(round.seats[i].cards, round.seats[winner].cards)) {
                    winner = i;
                }
            }
            winners.clear();
            winners.add(winner);
            out.writeByte((byte) winner);
            for (final int i : shown) {
                for (final byte card : round.seats[i].cards) {
                    if (!round.seats[i].shown.contains(card)) {
                        out.writeByte((byte) i);
                        out.writeByte(card);
                    }
                }
            }
        } else {
            out.writeByte((byte) winners.size());
            for (final int i : winners) {
                out.writeByte((byte) i);
            }
        }
        for (final int i : round.game == 2 ? List.<Integer>of() : shown) {
            out.writeByte((byte) i);
            for (final byte card : round.seats[i].cards) {
                out.writeByte(card);
            }
        }
        broadcast(round, SHOWDOWN, out);
        // as BaseGameTable.payoutWinners: what a seat put in beyond the winners' most goes back to it
        int most = 0;
        for (final int i : winners) {
            most = Math.max(most, round.seats[i].total);
        }
        for (final Seat seat : round.seats) {
            if (seat != null && !seat.folded && seat.total > most) {
                round.pot -= seat.total - most;
                seat.total = most;
            }
        }
        // each seat is paid once: its share of the pot, less what it put in
        for (final Seat seat : round.seats) {
            final boolean won = seat != null && winners.contains((int) index(round, seat));
            if (seat != null && (seat.total > 0 || won)) {
                pay(round, seat, (won ? round.pot / winners.size() : 0) - seat.total);
            }
        }
        round.phase = ROUND_OVER;
    }

    /** Poker: the category of the best five of seven (Hand.evaluate); Liêng: Sáp, Liêng, Đĩ, then points. */
    static int strength(final Round round, final Seat seat) {
        if (round.game == 2) {
            return 0;
        }
        if (round.game == 3) {
            final Hand hand = new Hand();
            for (final byte code : seat.cards) {
                hand.addItem(Card.fromCode(code));
            }
            for (final byte code : round.board) {
                hand.addItem(Card.fromCode(code));
            }
            return hand.evaluate();
        }
        return liengStrength(seat.cards);
    }

    /** As LiengTable.showResults names a hand: Sáp 3xx, Liêng 2xx, Đĩ 1xx (by top card), else the points. */
    static int liengStrength(final List<Byte> codes) {
        final PriorityList hand = new PriorityList();
        for (final byte code : codes) {
            hand.addItem(Card.fromCode(code));
        }
        final int a = hand.get(0).row, b = hand.get(1).row, c = hand.get(2).row;
        if (a == b && b == c) {
            return 300 + a;
        }
        if (a + 1 == b && a + 2 == c || a == 1 && b == 12 && c == 13) {
            return 200 + (a == 1 && b == 12 ? 14 : c);
        }
        if (a >= 11) {
            return 100 + c;
        }
        int points = 0;
        for (final Card card : hand) {
            points += card.row > 9 ? 0 : card.row;
        }
        return points % 10;
    }

    private static boolean inRound(final Seat seat) {
        return seat != null && seat.state != NOT_READY && !seat.folded;
    }

    private static int playing(final Round round) {
        int count = 0;
        for (final Seat seat : round.seats) {
            count += inRound(seat) ? 1 : 0;
        }
        return count;
    }

    private static int nextInRound(final Round round, final int from) {
        int seat = from;
        do {
            seat = (seat + 1) % round.seats.length;
        } while (!inRound(round.seats[seat]) && seat != from);
        return seat;
    }

    /** One more card: the drawer sees it (31), the others a card face down (50). */
    private void draw(final Round round, final Seat seat) {
        final byte card = round.deck.remove(round.deck.size() - 1);
        seat.cards.add(card);
        for (final Seat viewer : round.seats) {
            if (viewer == seat) {
                final PacketReader out = new PacketReader();
                out.writeByte(card);
                send(viewer, CARD, out);
            } else if (viewer != null) {
                send(viewer, HIDDEN_CARD, new PacketReader());
            }
        }
    }

    /** The turn passes to the next seat in the round (119); stand-ins then take theirs. */
    private void nextTurn(final Round round) {
        broadcast(round, NEXT_TURN, new PacketReader());
        round.turn = nextSeat(round, round.turn);
        playStandIns(round);
    }

    /** A stand-in draws while under age (below 16) and then stands; as holder it then checks every seat. */
    private void playStandIns(final Round round) {
        while (round.phase == PLAYING && round.seats[round.turn].account == null) {
            final Seat seat = round.seats[round.turn];
            while (seat.cards.size() < MAX_CARDS && xiDach(seat.cards).getScore() == UNDER_AGE) {
                draw(round, seat);
            }
            if (seat.state == HOLDER) {
                checkAll(round);
            } else {
                broadcast(round, NEXT_TURN, new PacketReader());
                round.turn = nextSeat(round, round.turn);
            }
        }
    }

    private void checkAll(final Round round) {
        for (final Seat seat : round.seats) {
            if (seat != null && seat.state == IS_READY && !seat.done) {
                check(round, seat);
            }
        }
        endIfChecked(round);
    }

    /** The holder and a seat show their hands (35) and settle as DrawCardActivity.placeBetPair does. */
    private void check(final Round round, final Seat seat) {
        final Seat holder = holder(round);
        final PacketReader out = new PacketReader();
        out.writeByte(index(round, seat));
        for (final Seat shown : new Seat[] {holder, seat}) {
            out.writeByte((byte) shown.cards.size());
            for (final byte card : shown.cards) {
                out.writeByte(card);
            }
        }
        broadcast(round, CHECKED, out);
        seat.done = true;
        final int result = xiDachResult(holder.cards, seat.cards);
        final int stake = round.table.stake;
        if (result > 0) {
            pay(round, holder, stake * 95 / 100);
            pay(round, seat, -stake);
        } else if (result < 0) {
            pay(round, holder, -stake);
            pay(round, seat, stake * 95 / 100);
        }
    }

    private static void endIfChecked(final Round round) {
        for (final Seat seat : round.seats) {
            if (seat != null && seat.state == IS_READY && !seat.done) {
                return;
            }
        }
        round.phase = ROUND_OVER;
    }

    /** 1 when the holder's hand wins, -1 when the seat's does, 0 for a tie (placeBetPair's rule). */
    static int xiDachResult(final List<Byte> holder, final List<Byte> seat) {
        final CardHand2 goal = xiDach(holder);
        final CardHand2 actor = xiDach(seat);
        if (goal.getScore() != actor.getScore()) {
            return goal.getScore() > actor.getScore() ? 1 : -1;
        }
        if (goal.getScore() == 28 && goal.getTotal() != actor.getTotal()) {
            return goal.getTotal() < actor.getTotal() ? 1 : -1;
        }
        return 0;
    }

    private static CardHand2 xiDach(final List<Byte> codes) {
        return CardDesk.cards(new CardHand2(), codes);
    }

    /** The next seat in the round after the given one, as PlayerSlots.nextSeat. */
    private static int nextSeat(final Round round, final int from) {
        int seat = from;
        do {
            seat = (seat + 1) % round.seats.length;
        } while (round.seats[seat] == null || round.seats[seat].state == NOT_READY);
        return seat;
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
        return CardDesk.cards(new CardHand4(), codes);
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

    /** The player's seat at its table's round at this desk, -1 if none. */
    int seatOf(final GameServer.Account account) {
        final Round round = this.rounds.get(this.lobby.tableOf(account));
        for (int i = 0; round != null && i < round.seats.length; i++) {
            if (round.seats[i] != null && round.seats[i].account == account) {
                return i;
            }
        }
        return -1;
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

    /** A stand-in holder starts as soon as every other seat is ready. */
    private void startIfReady(final Round round) {
        if (holder(round).account == null) {
            start(round);
        }
    }

    private void start(final Round round) {
        for (final Seat seat : round.seats) {
            if (seat != null && seat.state == NOT_READY) {
                return;
            }
        }
        round.deck.clear();
        round.deck.addAll(CardDesk.deck(BettingDesk.class));
        // cards are dealt from the end of the deck
        Collections.reverse(round.deck);
        round.table.started = true;
        this.lobby.changed(round.table);
        if (round.game == 1) {
            // Ba cây (CardHand4.handScore) counts ace to nine: the tens and faces are cut
            round.deck.removeIf(code -> code / 4 > 9);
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
        } else if (round.game == 14) {
            for (final Seat seat : round.seats) {
                if (seat != null) {
                    deal(round, seat, 2);
                    seat.done = false;
                    final PacketReader cards = new PacketReader();
                    for (final byte card : seat.cards) {
                        cards.writeByte(card);
                    }
                    send(seat, OWN_CARDS, cards);
                }
            }
            round.phase = PLAYING;
            // the seat after the holder plays first (GameBoard.placeTiles)
            round.turn = nextSeat(round, index(round, holder(round)));
            playStandIns(round);
        } else if (round.game == 2) {
            startXiTo(round);
        } else {
            startBetting(round);
        }
    }

    /**
     * Xì tố (CardGameScene2.startGame): two cards each from the 32 cards 7 to A, the stake from each
     * seat; the stand-ins open their first card at once, the player chooses one (97).
     */
    private void startXiTo(final Round round) {
        round.deck.removeIf(code -> code / 4 > 1 && code / 4 < 7);
        round.pot = 0;
        for (final Seat seat : round.seats) {
            if (seat != null) {
                deal(round, seat, 2);
                seat.total = 0;
                seat.folded = false;
                seat.shown.clear();
                blind(round, seat, round.table.stake);
                final PacketReader out = new PacketReader();
                for (final byte card : seat.cards) {
                    out.writeByte(card);
                }
                send(seat, OWN_CARDS, out);
            }
        }
        round.limit = round.table.stake;
        round.phase = PLAYING;
        for (final Seat seat : round.seats) {
            if (seat != null && seat.account == null) {
                open(round, seat, seat.cards.get(0));
            }
        }
    }

    private void open(final Round round, final Seat seat, final byte card) {
        seat.shown.add(card);
        final PacketReader out = new PacketReader();
        out.writeByte(index(round, seat));
        out.writeByte(card);
        broadcast(round, OPENED, out);
    }

    /**
     * Once every seat has opened a card, each seat in play gets one more face up (31); the best cards
     * shown answer first (RankedPlayerList.findWinner) and the others answer them.
     */
    private void dealXiTo(final Round round) {
        for (final Seat seat : round.seats) {
            if (inRound(seat) && seat.shown.isEmpty()) {
                return;
            }
        }
        final PacketReader out = new PacketReader();
        int best = -1;
        for (int i = 0; i < round.seats.length; i++) {
            final Seat seat = round.seats[i];
            if (inRound(seat)) {
                final byte card = round.deck.remove(round.deck.size() - 1);
                seat.cards.add(card);
                seat.shown.add(card);
                out.writeByte((byte) i);
                out.writeByte(card);
                if (best < 0 || xiToBeats(seat.shown, round.seats[best].shown)) {
                    best = i;
                }
            }
        }
        broadcast(round, BOARD, out);
        round.phase = BETTING;
        round.turn = best;
        round.previous = best;
        followIfStandIn(round);
    }

    /** Whether the first hand beats the second, compared as RankedPlayerList.findWinner compares. */
    static boolean xiToBeats(final List<Byte> first, final List<Byte> second) {
        final CardHand3 h1 = xiTo(first);
        final CardHand3 h2 = xiTo(second);
        final int type = h1.classify();
        if (type != h2.classify()) {
            return type > h2.classify();
        }
        final int[] c1 = h1.countRanks();
        final int[] c2 = h2.countRanks();
        switch (type) {
        case 1: case 2:
            for (int r = 14; r > 6; r--) {
                if (c1[r] == 2 && c2[r] < 2 || c1[r] < 2 && c2[r] == 2) {
                    return c1[r] == 2;
                }
            }
            for (int r = 14; r > 6; r--) {
                if (c1[r] == 1 && c2[r] <= 0 || c1[r] <= 0 && c2[r] == 1) {
                    return c1[r] == 1;
                }
            }
            return pairSuit(h1, c1) > pairSuit(h2, c2);
        case 3: case 6:
            return rankOf(c1, 3) > rankOf(c2, 3);
        case 4: case 8:
            return CardHand3.isBefore(h2.get(h2.size() - 1), h1.get(h1.size() - 1));
        case 7:
            return rankOf(c1, 4) > rankOf(c2, 4);
        default:
            for (int r = 14; r > 6; r--) {
                if (c1[r] == 1 && c2[r] <= 0 || c1[r] <= 0 && c2[r] == 1) {
                    return c1[r] == 1;
                }
            }
            return CardHand3.isBefore(h2.get(h2.size() - 1), h1.get(h1.size() - 1));
        }
    }

    private static int pairSuit(final CardHand3 hand, final int[] counts) {
        for (int i = hand.size() - 1; i >= 0; i--) {
            final byte rank = hand.get(i).row;
            if (counts[rank == 1 ? 14 : rank] == 2) {
                return hand.get(i).column;
            }
        }
        return 0;
    }

    private static int rankOf(final int[] counts, final int times) {
        for (int r = 7; r < 15; r++) {
            if (counts[r] == times) {
                return r;
            }
        }
        return 0;
    }

    private static CardHand3 xiTo(final List<Byte> codes) {
        final CardHand3 hand = new CardHand3();
        for (final byte code : codes) {
            hand.addItem(Card.fromCode(code));
        }
        return hand;
    }

    /**
     * Poker: the first seat puts the small blind, the next the big one, and the seat after answers
     * (CardGameScene.onPlayCards); Liêng: each seat puts the stake and the first seat answers it
     * (LiengTable.startRound). 26 carries the first seat and the seat's own cards.
     */
    private void startBetting(final Round round) {
        round.board.clear();
        round.pot = 0;
        int human = 0;
        for (int i = 0; i < round.seats.length; i++) {
            final Seat seat = round.seats[i];
            if (seat != null) {
                deal(round, seat, round.game == 3 ? 2 : 3);
                seat.total = 0;
                seat.folded = false;
                human = seat.account != null ? i : human;
            }
        }
        // Poker: the player's seat has the small blind, so the big blind is not the player's to fold
        final int first = round.game == 3 ? human : nextSeat(round, index(round, holder(round)));
        for (final Seat seat : round.seats) {
            if (seat != null) {
                final PacketReader out = new PacketReader();
                out.writeByte((byte) first);
                for (final byte card : seat.cards) {
                    out.writeByte(card);
                }
                send(seat, OWN_CARDS, out);
            }
        }
        round.phase = BETTING;
        final int stake = round.table.stake;
        if (round.game == 3) {
            blind(round, round.seats[first], stake);
            final int big = nextSeat(round, first);
            blind(round, round.seats[big], stake * 2);
            round.limit = stake * 2;
            round.previous = big;
            round.turn = nextSeat(round, big);
        } else {
            for (final Seat seat : round.seats) {
                if (seat != null) {
                    blind(round, seat, stake);
                }
            }
            round.limit = stake;
            round.previous = first;
            round.turn = first;
        }
        followIfStandIn(round);
    }

    private static void blind(final Round round, final Seat seat, final int amount) {
        seat.total += amount;
        round.pot += amount;
    }

    /**
     * Back to the waiting phase: stand-ins ready, players as they were; at Xì dách the next seat holds.
     * Each player gets the table again (27, 51), which clears the last round's cards from its seats.
     */
    private void newRound(final Round round) {
        round.phase = WAITING;
        round.table.started = false;
        this.lobby.changed(round.table);
        if (round.game == 14) {
            final Seat holder = holder(round);
            final Seat next = round.seats[nextSeat(round, index(round, holder))];
            holder.state = IS_READY;
            next.state = HOLDER;
        }
        for (final Seat seat : round.seats) {
            if (seat != null) {
                seat.cards.clear();
                seat.done = false;
                if (seat.account == null && seat.state != HOLDER) {
                    seat.state = IS_READY;
                }
                if (seat.account == null && seat.money < round.table.stake * MAX_BET_STAKES) {
                    // a stand-in that has lost its purse sits down again with a new one
                    seat.money = round.table.stake * STAND_IN_STAKES;
                }
            }
        }
        for (final Seat seat : round.seats) {
            if (seat != null && seat.account != null) {
                sendTable(round, seat);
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
