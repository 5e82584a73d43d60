package standin;

import com.telrorix.testdex.Card;
import com.telrorix.testdex.CardGroup;
import com.telrorix.testdex.CardHand;
import com.telrorix.testdex.PacketReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

/**
 * Part of the stand-in game server: the table play of the shedding games Tiến lên miền Nam (4),
 * Tiến lên đếm lá (23) and Sâm (5), at the tables LobbyDesk seats players at. It is not a
 * game server: it answers the table's resync (59) with the seat list (27) and the phase (51), seats
 * stand-in opponents beside a lone player (one; at Sâm up to the four seats its Báo Sâm round
 * counts), takes ready (43) and start (25), deals a shuffled deck (26: the first seat and the own
 * cards), takes the Báo Sâm answers (-38, told as -39), checks each play (28, none is a pass) with
 * the client's own rules (CardGroup; CardHand at Sâm), relays it (29), lets the stand-ins take the
 * lowest play that beats the table or pass, and ends the round with the result packets of each
 * game's handler (36, 77; at đếm lá also the chặt (34) of a bomb on twos and the thối (78) of twos
 * and four of a kind left in hand). A resync (59) in the middle of a round gives the round up. A player
 * who lets a turn run out (GameServer.turnSeconds) is put out of the table (21).
 */
public final class SheddingDesk extends CardDesk<SheddingDesk.Round> {
    static final byte DEAL = 26, PLAY = 28, PLAYED = 29, RESULT = 36, WHITE_WIN = 77, CHOP = 34, STUCK = 78,
            DECLARE = -38, DECLARED = -39, TIMED_OUT = 21;
    static final byte TLMN = 4, SAM = 5, DEM_LA = 23;
    /** The phases beside waiting and over: Báo Sâm, play. */
    static final byte DECLARING = 3, PLAYING = 4;
    /** Seats a lone player gets filled to; Sâm counts its Báo Sâm answers against all four seats. */
    static final int PLAYERS = 2;

    /** Puts these card codes (row * 4 + suit) on top of the next deck dealt at any shedding table. */
    public static void stackNextDeal(final byte... codes) {
        stack(SheddingDesk.class, codes);
    }

    /** Runs a task once a turn's time is over (GameServer.turnSeconds later, under the server's lock). */
    java.util.function.Consumer<Runnable> turnOver = task -> { };

    SheddingDesk(final LobbyDesk lobby, final SocialDesk.Push push) {
        super(lobby, push, Round::new, PLAYERS, TLMN, SAM, DEM_LA);
    }

    /** The play at one table: each seat's hand, the cards to beat and the passes. */
    static final class Round extends CardDesk.Round {
        final Map<Integer, CardGroup> hands = new HashMap<>();
        final Set<Integer> passed = new HashSet<>();
        final List<Integer> finished = new ArrayList<>();
        int current;
        /** The cards to beat, null on a free lead; the seat that finished and still holds the lead. */
        CardGroup top;
        int topSeat, pendingLead = -1;
        /** The play the top beat in this trick and its seat, -1 for none (a chặt at Tiến lên takes it). */
        CardGroup beaten;
        int beatenSeat = -1;
        /** What each seat won or lost this round so far (chặt at đếm lá), and a chặt the trick holds. */
        int[] money;
        int chopLoss, chopVictim;
        final Set<Integer> declared = new HashSet<>();
        /** The seat that báo Sâm this round, -1 for none. */
        int sam = -1;
        /** Counts the turns timed, so a timer knows whether its turn is still on. */
        int turns;

        Round(final LobbyDesk.Table table) {
            super(table);
        }
    }

    /** Answers Báo Sâm (-38) and a play (28, none is a pass); false otherwise. */
    @Override
    boolean play(final byte command, final PacketReader in, final Round round, final int seat,
            final GameServer.Account account, final BiConsumer<Integer, PacketReader> send) {
        switch (command) {
        case DECLARE:
            if (round.phase == DECLARING && !round.declared.contains(seat)) {
                declare(round, seat, in.readByte() == 1);
                standInsMove(round);
            }
            return true;
        case PLAY: {
            final CardGroup cards = new CardGroup();
            while (in.hasMore()) {
                cards.addItem(Card.fromCode(in.readByte()));
            }
            if (round.phase == PLAYING && seat == round.current) {
                move(round, seat, cards);
                standInsMove(round);
            }
            return true;
        }
        default:
            return false;
        }
    }

    /** PLAYERS seats, and at Sâm all the table's seats. */
    @Override
    int seatCount(final LobbyDesk.Table table) {
        return table.room.game == SAM ? table.capacity : Math.min(PLAYERS, table.capacity);
    }

    /** Shuffles a deck, gives each seat 13 cards (10 at Sâm) and lets the holder of the lowest card lead. */
    @Override
    void deal(final Round round) {
        final List<Byte> deck = deck(SheddingDesk.class);
        round.money = new int[round.seats.size()];
        round.chopLoss = 0;
        final int size = round.table.room.game == SAM ? 10 : 13;
        round.hands.clear();
        round.passed.clear();
        round.finished.clear();
        round.top = null;
        round.pendingLead = -1;
        round.current = 0;
        for (int i = 0; i < round.seats.size(); i++) {
            final CardGroup hand = new CardGroup();
            for (final Byte code : deck.subList(i * size, (i + 1) * size)) {
                hand.addItem(Card.fromCode(code));
            }
            round.hands.put(i, hand);
            if (lower(hand.get(0), round.hands.get(round.current).get(0))) {
                round.current = i;
            }
        }
        round.declared.clear();
        round.sam = -1;
        round.phase = round.table.room.game == SAM ? DECLARING : PLAYING;
        for (int i = 0; i < round.seats.size(); i++) {
            final CardGroup hand = round.hands.get(i);
            final PacketReader out = new PacketReader();
            out.writeByte((byte) round.current);
            for (final Card card : hand) {
                out.writeByte(code(card));
            }
            if (!round.standIns.contains(round.seats.get(i))) {
                this.push.send(round.seats.get(i).name, DEAL, out);
            }
        }
        for (int i = 0; i < round.seats.size(); i++) {
            if (round.table.room.game != SAM && round.hands.get(i).countRanks()[12] == 4) {
                // four twos: thắng trắng
                whiteWin(round, i);
                return;
            }
        }
        for (int i = 0; i < round.seats.size() && round.phase == DECLARING; i++) {
            if (round.standIns.contains(round.seats.get(i))) {
                // the stand-ins don't báo Sâm
                declare(round, i, false);
            }
        }
        standInsMove(round);
    }

    /**
     * Times the turn of a player in play: a player who lets it run out without a move leaves the table as a leaver
     * does (CardDesk.left), told 21.
     */
    private void timeTurn(final Round round) {
        final int turn = ++round.turns;
        final GameServer.Account player = round.seats.get(round.current);
        if (round.phase != PLAYING || round.standIns.contains(player)) {
            return;
        }
        this.turnOver.accept(() -> {
            if (round.turns == turn && round.phase == PLAYING && this.lobby.tableOf(player) == round.table) {
                this.lobby.leave(player);
                round.phase = WAITING;
                player.codes = java.util.Arrays.copyOf(player.codes, 2);
                this.push.send(player.name, TIMED_OUT, new PacketReader());
            }
        });
    }

    /**
     * A seat's Báo Sâm answer, told to the table (-39: seat, 1 for Sâm). Báo Sâm gives the seat the
     * lead at once; otherwise play starts once every seat has answered.
     */
    private void declare(final Round round, final int seat, final boolean sam) {
        round.declared.add(seat);
        broadcast(round, DECLARED, out -> {
            out.writeByte((byte) seat);
            out.writeByte((byte) (sam ? 1 : 0));
        });
        if (sam) {
            round.sam = seat;
            round.current = seat;
            round.phase = PLAYING;
        } else if (round.declared.size() == round.seats.size()) {
            round.phase = PLAYING;
        }
    }

    /** A play or a pass of the seat whose turn it is; an illegal play is not relayed. */
    private void move(final Round round, final int seat, final CardGroup cards) {
        final CardGroup hand = round.hands.get(seat);
        if (cards.isEmpty()) {
            if (round.top == null) {
                return;
            }
            round.passed.add(seat);
            relay(round, cards);
            final int left = round.seats.size() - round.finished.size();
            if (round.pendingLead >= 0 && round.passed.size() == left) {
                // everyone still in passed the finished seat's cards: the next seat leads
                freeLead(round);
                round.current = next(round, round.pendingLead);
                round.pendingLead = -1;
            } else {
                round.current = next(round, seat);
                if (round.pendingLead < 0 && round.passed.size() == left - 1) {
                    freeLead(round);
                }
            }
            return;
        }
        for (final Card card : cards) {
            if (hand.findItem(card.row, card.column) == null) {
                return;
            }
        }
        if (!legal(round, cards)) {
            return;
        }
        if (round.sam >= 0 && seat != round.sam) {
            // the Sâm is beaten: the round ends before the play, and its caller pays
            end(round);
            return;
        }
        for (final Card card : cards) {
            hand.remove(hand.findItem(card.row, card.column));
        }
        if (round.table.room.game == DEM_LA && round.top != null && cards.get(0).row != 2
                && (round.chopLoss > 0 || round.top.get(0).row == 2)) {
            // a bomb on twos, or on the bomb that cut them: the seat that played last pays
            round.chopLoss = Math.max(round.chopLoss, round.table.stake * twoUnits(round.top, false));
            round.chopVictim = round.topSeat;
        }
        round.beaten = round.top;
        round.beatenSeat = round.top == null ? -1 : round.topSeat;
        round.top = cards;
        round.topSeat = seat;
        round.pendingLead = -1;
        relay(round, cards);
        if (hand.isEmpty()) {
            round.finished.add(seat);
            if (round.table.room.game == TLMN && round.finished.size() == 1) {
                wentOut(round, seat, cards);
            }
            if (round.table.room.game != TLMN || round.seats.size() - round.finished.size() <= 1) {
                end(round);
                return;
            }
            round.pendingLead = seat;
        }
        round.current = next(round, seat);
    }

    /**
     * The stand-ins whose turn it is take the lowest play that beats the table, or pass; then a player's turn is
     * timed.
     */
    private void standInsMove(final Round round) {
        while (round.phase == PLAYING && round.standIns.contains(round.seats.get(round.current))) {
            final CardGroup hand = round.hands.get(round.current);
            CardGroup cards = new CardGroup();
            if (round.top == null) {
                cards.addItem(hand.get(0));
            } else if (round.table.room.game != SAM) {
                cards = hand.findResponse(round.top);
            } else {
                // Sâm: the lowest single that beats a single
                for (final Card card : hand) {
                    final CardGroup single = new CardGroup();
                    single.addItem(card);
                    if (legal(round, single)) {
                        cards = single;
                        break;
                    }
                }
            }
            move(round, round.current, cards);
        }
        timeTurn(round);
    }

    /**
     * Whether the cards may go on the table: a set of CardGroup's rules (Tiến lên) or CardHand's
     * (Sâm, where suits don't count), on a free lead or beating the cards there.
     */
    private static boolean legal(final Round round, final CardGroup cards) {
        if (round.table.room.game != SAM) {
            return cards.getType() != 0 && (round.top == null || cards.beats(round.top));
        }
        final CardHand hand = sam(cards);
        return hand.getHandType() != 0 && (round.top == null || cards.size() == round.top.size()
                && hand.getHandType() == sam(round.top).getHandType() && hand.beats(sam(round.top)));
    }

    private static CardHand sam(final CardGroup cards) {
        final CardHand hand = new CardHand();
        for (final Card card : cards) {
            hand.addItem(card);
        }
        return hand;
    }

    /** The next seat after this one that still holds cards and has not passed. */
    private static int next(final Round round, final int seat) {
        int next = seat;
        do {
            next = (next + 1) % round.seats.size();
        } while ((round.finished.contains(next) || round.passed.contains(next)) && next != seat);
        return next;
    }

    private void freeLead(final Round round) {
        if (round.chopLoss > 0) {
            chop(round, round.topSeat);
        }
        cut(round);
        round.passed.clear();
        round.top = null;
    }

    /**
     * The round is over. Tiến lên: the last seat shows its cards (36: seat, cards), and the stakes go as the table
     * counts them: by place, with chặt, cóng, 3 bích cuối and thối. Đếm lá: each seat's
     * money (36: seat, amount, cards; the winner's with the thối it takes), each card left costing
     * the stake, all 13 twice. Sâm: each
     * seat's cards left (36 as TableScene2 reads it), and the stakes as TableScene2 counts them (the
     * cards left, 14 for all ten, 20 for only twos or against a Sâm; a beaten Sâm ends the round
     * and pays). The stakes go to the accounts.
     */
    private void end(final Round round) {
        round.phase = OVER;
        final int stake = round.table.stake;
        final byte game = round.table.room.game;
        final int[] money = new int[round.seats.size()];
        if (round.finished.isEmpty()) {
            // a beaten Sâm: its caller pays twenty stakes for each other seat to the seat that beat it
            money[round.sam] = -20 * stake * (money.length - 1);
            money[round.current] = (int) (-money[round.sam] * 0.95f);
        }
        final int winner = round.finished.isEmpty() ? round.current : round.finished.get(0);
        for (int i = 0; i < round.seats.size() && !round.finished.isEmpty() && game != TLMN; i++) {
            if (i != winner && !round.finished.contains(i)) {
                final int left = round.hands.get(i).size();
                final boolean onlyTwos = round.hands.get(i).countRanks()[12] == left;
                money[i] = -stake * (game != SAM ? left == 13 ? 26 : left
                        : winner == round.sam || onlyTwos ? 20 : left == 10 ? 14 : left);
                money[winner] += (int) (-money[i] * 0.95f);
                if (game == SAM && round.top.get(0).row == 2) {
                    // Sâm, won with a two: the winner pays each seat for the cards it played
                    money[i] += (int) ((10 - left) * stake * 0.95f);
                    money[winner] -= (10 - left) * stake;
                }
            }
        }
        if (game == TLMN) {
            int seat = 0;
            while (round.finished.contains(seat)) {
                seat++;
            }
            final int last = seat;
            final CardGroup cards = round.hands.get(last);
            cut(round);
            for (int i = 0; i < money.length; i++) {
                // each seat stakes twice the stake, and the places take it back
                money[i] = round.money[i] - 2 * stake + (i == last ? 0 : place(round, round.finished.indexOf(i)));
            }
            if (cards.size() == 1 && threeOfSpades(cards)) {
                // thối 3 bích: the last seat pays a stake for each other seat, shared among them less 5 %
                money[last] -= stake * (money.length - 1);
                for (int i = 0; i < money.length; i++) {
                    money[i] += i == last ? 0 : (int) (stake * (money.length - 1) * 0.95f) / (money.length - 1);
                }
            }
            // thối: twos, four of a kind and three pairs in a row left in hand, paid to the seat out before it
            final int[] ranks = cards.countRanks();
            int units = twoUnits(cards, true);
            for (int r = 0; r + 2 < 12; r++) {
                if (ranks[r] >= 2 && ranks[r + 1] >= 2 && ranks[r + 2] >= 2) {
                    units += 2;
                    break;
                }
            }
            money[last] -= units * stake;
            money[round.finished.get(round.finished.size() - 1)] += (int) (units * stake * 0.95f);
            broadcast(round, RESULT, out -> {
                out.writeByte((byte) last);
                for (final Card card : cards) {
                    out.writeByte(code(card));
                }
            });
        } else if (game == SAM) {
            // no seat pays for the others, then each seat's cards left: seat, count, cards
            broadcast(round, RESULT, out -> {
                out.writeByte((byte) -1);
                for (int i = 0; i < round.seats.size(); i++) {
                    out.writeByte((byte) i);
                    out.writeByte((byte) round.hands.get(i).size());
                    for (final Card card : round.hands.get(i)) {
                        out.writeByte(code(card));
                    }
                }
            });
        } else {
            if (round.chopLoss > 0) {
                chop(round, round.topSeat);
            }
            for (int i = 0; i < round.seats.size(); i++) {
                final int seat = i, stuck = i == winner ? 0 : -stake * twoUnits(round.hands.get(i), true);
                if (stuck != 0) {
                    // thối: twos and four of a kind left in hand; the seat pays it (78), the winner takes it
                    // with its result (36)
                    round.money[seat] += stuck;
                    money[winner] += (int) (-stuck * 0.95f);
                    broadcast(round, STUCK, out -> {
                        out.writeByte((byte) seat);
                        out.writeInt(stuck);
                    });
                }
            }
            for (int i = 0; i < round.seats.size(); i++) {
                final int seat = i;
                final CardGroup cards = round.hands.get(seat);
                broadcast(round, RESULT, out -> {
                    out.writeByte((byte) seat);
                    out.writeInt(money[seat]);
                    for (final Card card : cards) {
                        out.writeByte(code(card));
                    }
                });
            }
            for (int i = 0; i < money.length; i++) {
                money[i] += round.money[i];
            }
        }
        settle(round, money);
    }

    /**
     * The first seat out at Tiến lên, as the table counts it: a last 3♠ takes a stake from each other seat (3 bích
     * cuối), and each seat that played no card pays two (cóng), less 5 % to the seat out.
     */
    private static void wentOut(final Round round, final int seat, final CardGroup cards) {
        final int stake = round.table.stake;
        for (int i = 0; i < round.seats.size(); i++) {
            final int last = i != seat && cards.size() == 1 && threeOfSpades(cards) ? stake : 0;
            final int cold = i != seat && round.hands.get(i).size() == 13 ? 2 * stake : 0;
            round.money[i] -= last + cold;
            round.money[seat] += (int) (last * 0.95f) + (int) (cold * 0.95f);
        }
    }

    /**
     * What a place takes at Tiến lên (RoundState.applyPenalty): of four seats 4, 3 and 1 stakes, of three 4 and 2,
     * of two 4, less 5 %.
     */
    private static int place(final Round round, final int place) {
        final int seats = round.seats.size();
        final int[] stakes = seats == 4 ? new int[] {4, 3, 1} : seats == 3 ? new int[] {4, 2} : new int[] {4};
        return place < stakes.length ? (int) (round.table.stake * stakes[place] * 0.95f) : 0;
    }

    /**
     * Chặt at Tiến lên, as RoundState.tryBomb counts it when the trick closes or the round ends: a bomb (three or four
     * pairs in a row, four of a kind) on the play of a seat still in takes a stake from it for a black single, two
     * for anything else, less 5 %.
     */
    private static void cut(final Round round) {
        final CardGroup bomb = round.top;
        if (round.table.room.game == TLMN && round.beatenSeat >= 0 && !round.finished.contains(round.beatenSeat)
                && (bomb.isQuad() || (bomb.size() == 6 || bomb.size() == 8) && bomb.isPairRun())) {
            final Card single = round.beaten.size() == 1 ? round.beaten.get(0) : null;
            final int loss = round.table.stake
                    * (single != null && (single.column == Card.TYPE_D || single.column == Card.TYPE_A) ? 1 : 2);
            round.money[round.beatenSeat] -= loss;
            round.money[round.topSeat] += (int) (loss * 0.95f);
        }
        round.beatenSeat = -1;
    }

    private static boolean threeOfSpades(final CardGroup cards) {
        return cards.get(0).row == 3 && cards.get(0).column == Card.TYPE_D;
    }

    /**
     * Chặt at đếm lá, told when the trick closes: the seat's bomb beat the twos (or the bomb) of the
     * seat before it, which pays the stake for each black two and twice it for a red one (34: the
     * seat, the seat cut, minus that).
     */
    private void chop(final Round round, final int seat) {
        final int loss = round.chopLoss, victim = round.chopVictim;
        round.chopLoss = 0;
        round.money[victim] -= loss;
        round.money[seat] += (int) (loss * 0.95f);
        broadcast(round, CHOP, out -> {
            out.writeByte((byte) seat);
            out.writeByte((byte) victim);
            out.writeInt(-loss);
        });
    }

    /** The twos among the cards, a black one (spades, clubs) 1 and a red one 2; with quads, 2 each. */
    private static int twoUnits(final CardGroup cards, final boolean quads) {
        int units = 0;
        for (final Card card : cards) {
            units += card.row != 2 ? 0 : card.column == Card.TYPE_D || card.column == Card.TYPE_A ? 1 : 2;
        }
        final int[] ranks = cards.countRanks();
        for (int i = 0; quads && i < 12; i++) {
            units += ranks[i] == 4 ? 2 : 0;
        }
        return units;
    }

    /** A dealt hand that wins at once (77: seat, amount, cards at đếm lá; seat, cards at Tiến lên). */
    private void whiteWin(final Round round, final int seat) {
        round.phase = OVER;
        final int[] money = new int[round.seats.size()];
        for (int i = 0; i < money.length; i++) {
            if (round.table.room.game == TLMN) {
                // each seat's two stakes go to the first place
                money[i] = -2 * round.table.stake + (i == seat ? place(round, 0) : 0);
            } else if (i != seat) {
                money[i] = -round.table.stake * 26;
                money[seat] += (int) (round.table.stake * 26 * 0.95f);
            }
        }
        final CardGroup cards = round.hands.get(seat);
        broadcast(round, WHITE_WIN, out -> {
            out.writeByte((byte) seat);
            if (round.table.room.game == DEM_LA) {
                out.writeInt(money[seat]);
            }
            for (final Card card : cards) {
                out.writeByte(code(card));
            }
        });
        settle(round, money);
    }

    private void relay(final Round round, final CardGroup cards) {
        broadcast(round, PLAYED, out -> {
            for (final Card card : cards) {
                out.writeByte(code(card));
            }
        });
    }

    /** Whether a card is below another in the shedding order, 3 lowest and 2 highest. */
    private static boolean lower(final Card a, final Card b) {
        final CardGroup pair = new CardGroup();
        pair.addItem(b);
        pair.addItem(a);
        return pair.get(0) == a && a != b;
    }
}
