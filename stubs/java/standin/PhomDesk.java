package standin;

import com.telrorix.testdex.Card;
import com.telrorix.testdex.PacketReader;
import com.telrorix.testdex.ScoreCalculator;
import com.telrorix.testdex.SetCombinationFinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Part of the stand-in game server: the table play of Phỏm (0), at the tables LobbyDesk seats
 * players at. It is not a game server: it answers the table's resync (59) with the seat list (27) and the
 * phase (51), seats a stand-in opponent beside a lone player, takes ready (43) and start (25), deals a
 * shuffled deck (26: the first seat and the own cards; the first seat gets ten), and takes the turns the
 * client's TablePacketHandler2 follows: draw (30; 31 to the drawer, 50 to the others), eat the last
 * discard when it makes a meld (32; 33), discard (28; 29), lay down the melds (40; 35), lay a card off on
 * a meld on the table (37; 38) and Ù (34, or 40 outside the lay-down; 41). It checks each with the
 * client's own rules (SetCombinationFinder) and scores with ScoreCalculator. The stand-in draws, lays
 * down its best melds on its last turn and discards its highest loose card. After the last discard each
 * seat shows its cards (36). A resync (59) in the middle of a round gives the round up. A test may
 * stack the top of the next deck (stackNextDeal).
 */
public final class PhomDesk extends CardDesk<PhomDesk.Round> {
    static final byte DEAL = 26, DRAW = 30, DRAWN = 31, OTHER_DREW = 50, EAT = 32, ATE = 33, DISCARD = 28,
            DISCARDED = 29, LAY_DOWN = 40, LAID_DOWN = 35, LAY_OFF = 37, LAID_OFF = 38, WIN = 34, WON = 41, SHOWN = 36;
    static final byte PHOM = 0;
    /** The phases beside waiting and over, as the client reads them: drawing, discarding, laying down. */
    static final byte DRAWING = 2, DISCARDING = 3, LAYING_DOWN = 5;
    static final int PLAYERS = 2;

    /** Puts these card codes (row * 4 + suit) on top of the next deck dealt at any Phỏm table. */
    public static void stackNextDeal(final byte... codes) {
        stack(PhomDesk.class, codes);
    }

    PhomDesk(final LobbyDesk lobby, final SocialDesk.Push push) {
        super(lobby, push, Round::new, PLAYERS, PHOM);
    }

    /** The play at one table: each seat's hand and melds, the pile, the eats and the money. */
    static final class Round extends CardDesk.Round {
        final Map<Integer, SetCombinationFinder> hands = new HashMap<>();
        /** The cards each seat laid down, each with its meld number as kind. */
        final Map<Integer, List<Card>> melds = new HashMap<>();
        final int[] eaten = new int[4];
        final int[] money = new int[4];
        final List<Byte> deck = new ArrayList<>();
        int current, first = -1;
        /** Draws so far plus one, as the client counts them; the seat whose discards the eats follow. */
        int row, column;
        Card lastDiscard;

        Round(final LobbyDesk.Table table) {
            super(table);
        }
    }

    /** Answers the turns: draw, eat, discard, lay down, lay off and Ù; false otherwise. */
    @Override
    boolean play(final byte command, final PacketReader in, final Round round, final int seat,
            final GameServer.Account account, final BiConsumer<Integer, PacketReader> send) {
        final boolean turn = seat == round.current;
        switch (command) {
        case WIN:
            if (turn && round.phase == DISCARDING) {
                claimWin(round);
            }
            return true;
        case DRAW:
            if (turn && round.phase == DRAWING) {
                draw(round);
                standInsMove(round);
            }
            return true;
        case EAT:
            if (turn && round.phase == DRAWING && eats(round.hands.get(seat), round.lastDiscard)) {
                eat(round);
            }
            return true;
        case DISCARD: {
            final Card card = Card.fromCode(in.readByte());
            final Card held = round.hands.get(seat).findItem(card.row, card.column);
            if (turn && round.phase == DISCARDING && held != null && held.value != 1) {
                discard(round, held);
                standInsMove(round);
            }
            return true;
        }
        case LAY_DOWN: {
            final SetCombinationFinder cards = new SetCombinationFinder();
            while (in.hasMore()) {
                final Card card = Card.fromCode(in.readByte());
                card.kind = (byte) in.readInt();
                cards.addItem(card);
            }
            if (turn && round.phase == LAYING_DOWN) {
                layDown(round, cards);
            } else if (turn && round.phase == DISCARDING) {
                // the client sends it when the eats or the lay-offs leave it all in melds
                claimWin(round);
            }
            return true;
        }
        case LAY_OFF: {
            final Card card = Card.fromCode(in.readByte());
            final int to = in.readByte();
            final int meld = in.readByte();
            if (turn && round.phase == DISCARDING && !round.melds.get(seat).isEmpty()) {
                layOff(round, card, to, meld);
            }
            return true;
        }
        default:
            return false;
        }
    }

    /**
     * Shuffles a deck (a test's stacked cards on top) and deals from the first seat round: ten cards to
     * the first seat, nine to the others; the rest is the pile to draw from. The first round starts at
     * the seat after the owner's, the next ones at the last winner's. Then the stand-ins take their turns.
     */
    @Override
    void deal(final Round round) {
        final List<Byte> deck = deck(PhomDesk.class);
        final int players = round.seats.size();
        if (round.first < 0) {
            round.first = (round.seats.indexOf(round.table.owner) + 1) % players;
        }
        round.current = round.first;
        round.column = round.first;
        round.row = 1;
        round.lastDiscard = null;
        Arrays.fill(round.eaten, 0);
        Arrays.fill(round.money, 0);
        int next = 0;
        for (int k = 0; k < players; k++) {
            final int seat = (round.first + k) % players;
            final SetCombinationFinder hand = new SetCombinationFinder();
            for (int i = 0; i < (k == 0 ? 10 : 9); i++) {
                hand.addItem(Card.fromCode(deck.get(next++)));
            }
            round.hands.put(seat, hand);
            round.melds.put(seat, new ArrayList<>());
        }
        round.deck.clear();
        round.deck.addAll(deck.subList(next, deck.size()));
        round.phase = DISCARDING;
        for (int i = 0; i < players; i++) {
            if (!round.standIns.contains(round.seats.get(i))) {
                final PacketReader out = new PacketReader();
                out.writeByte((byte) round.first);
                for (final Card card : round.hands.get(i)) {
                    out.writeByte(code(card));
                }
                this.push.send(round.seats.get(i).name, DEAL, out);
            }
        }
        standInsMove(round);
    }

    /** The seat whose turn it is takes the top card of the pile: the drawer sees it (31), the others not (50). */
    private void draw(final Round round) {
        final int seat = round.current;
        final Card card = Card.fromCode(round.deck.remove(0));
        round.hands.get(seat).addItem(card);
        round.row++;
        round.phase = round.row <= round.seats.size() * 3 ? DISCARDING : LAYING_DOWN;
        for (int i = 0; i < round.seats.size(); i++) {
            if (!round.standIns.contains(round.seats.get(i))) {
                final PacketReader out = new PacketReader();
                if (i == seat) {
                    out.writeByte(code(card));
                }
                this.push.send(round.seats.get(i).name, i == seat ? DRAWN : OTHER_DREW, out);
            }
        }
    }

    /** Whether the card, added to the hand as an eaten one, leaves each eaten card in a meld of its own. */
    static boolean eats(final SetCombinationFinder hand, final Card discard) {
        if (discard == null) {
            return false;
        }
        final SetCombinationFinder with = copy(hand);
        final Card card = new Card(discard.row, discard.column);
        card.value = 1;
        with.addItem(card);
        return with.search();
    }

    /**
     * The seat whose turn it is takes the last discard instead of drawing (33). The seat that discarded
     * it pays the stake times the cards eaten so far, or four stakes on the last round (ăn chốt).
     */
    private void eat(final Round round) {
        final int seat = round.current;
        final Card card = new Card(round.lastDiscard.row, round.lastDiscard.column);
        card.value = 1;
        round.hands.get(seat).addItem(card);
        round.lastDiscard = null;
        round.eaten[seat]++;
        final int players = round.seats.size();
        final int from = (seat - 1 + players) % players;
        final int lost = round.row >= players * 3 ? ScoreCalculator.negativeTimesA(round.table.stake)
                : ScoreCalculator.negativeProduct(round.table.stake, round.eaten[seat]);
        pay(round, from, seat, lost);
        round.column = (round.column + 1) % players;
        round.phase = round.row <= players * 3 ? DISCARDING : LAYING_DOWN;
        broadcast(round, ATE, out -> { });
    }

    /** A discard (29); after the last one the round is over, else the next seat draws. */
    private void discard(final Round round, final Card card) {
        round.hands.get(round.current).remove(card);
        round.lastDiscard = card;
        broadcast(round, DISCARDED, out -> out.writeByte(code(card)));
        if (round.row < round.seats.size() * 4 && !round.deck.isEmpty()) {
            round.current = (round.current + 1) % round.seats.size();
            round.phase = DRAWING;
        } else {
            end(round);
        }
    }

    /**
     * The melds laid down on the last turn (35: card, meld number), each of three cards or more, of one
     * rank or a run in one suit, holding every eaten card; none at all is Cháy.
     */
    private void layDown(final Round round, final SetCombinationFinder cards) {
        final int seat = round.current;
        final SetCombinationFinder hand = round.hands.get(seat);
        final Map<Byte, SetCombinationFinder> groups = new HashMap<>();
        for (final Card card : cards) {
            if (hand.findItem(card.row, card.column) == null) {
                return;
            }
            groups.computeIfAbsent(card.kind, k -> new SetCombinationFinder()).addItem(card);
        }
        for (final SetCombinationFinder group : groups.values()) {
            if (group.size() < 3 || !group.isSequence()) {
                return;
            }
        }
        for (final Card card : hand) {
            if (card.value == 1 && cards.findItem(card.row, card.column) == null) {
                return;
            }
        }
        for (final Card card : cards) {
            hand.remove(hand.findItem(card.row, card.column));
            round.melds.get(seat).add(card);
        }
        round.phase = DISCARDING;
        broadcast(round, LAID_DOWN, out -> {
            for (final Card card : cards) {
                out.writeByte(code(card));
                out.writeByte(card.kind);
            }
        });
    }

    /** A card laid off on a meld on the table (38: card, seat, meld number) when it extends that meld. */
    private void layOff(final Round round, final Card card, final int to, final int meld) {
        final SetCombinationFinder hand = round.hands.get(round.current);
        final Card held = hand.findItem(card.row, card.column);
        if (held == null || held.value == 1 || to < 0 || to >= round.seats.size()) {
            return;
        }
        final SetCombinationFinder group = new SetCombinationFinder();
        for (final Card laid : round.melds.get(to)) {
            if (laid.kind == meld) {
                group.addItem(laid);
            }
        }
        group.addItem(card);
        if (group.size() < 4 || !group.isSequence()) {
            return;
        }
        hand.remove(held);
        card.kind = (byte) meld;
        round.melds.get(to).add(card);
        broadcast(round, LAID_OFF, out -> {
            out.writeByte(code(card));
            out.writeByte((byte) to);
            out.writeByte((byte) meld);
        });
    }

    /**
     * Ù: the hand splits into melds with at most one card left over, or three cards were eaten (41: the
     * winner, -1 for no single payer, then the cards and their meld numbers). Each other seat pays five
     * stakes.
     */
    private void claimWin(final Round round) {
        final int seat = round.current;
        final SetCombinationFinder hand = copy(round.hands.get(seat));
        hand.findBest();
        int loose = 0;
        for (final Card card : hand) {
            if (card.kind == 0) {
                loose++;
            }
        }
        if (loose > 1 && round.eaten[seat] < 3) {
            return;
        }
        round.phase = OVER;
        round.first = seat;
        for (int i = 0; i < round.seats.size(); i++) {
            if (i != seat) {
                pay(round, i, seat, ScoreCalculator.negativeTimesB(round.table.stake));
            }
        }
        broadcast(round, WON, out -> {
            out.writeByte((byte) seat);
            out.writeByte((byte) -1);
            for (final Card card : hand) {
                out.writeByte(code(card));
                out.writeByte(card.kind);
            }
        });
        settle(round, round.money);
    }

    /**
     * The round is over: each seat shows the cards it holds (36: seat, cards). The seats rank by their
     * points, Cháy last; each pays the stake times its place, four stakes for Cháy, to the first.
     */
    private void end(final Round round) {
        round.phase = OVER;
        final int players = round.seats.size();
        final int[] points = new int[players];
        for (int i = 0; i < players; i++) {
            final int seat = i;
            final SetCombinationFinder hand = round.hands.get(seat);
            for (final Card card : hand) {
                points[seat] += card.row;
            }
            if (round.melds.get(seat).isEmpty()) {
                points[seat] = 9999;
            }
            broadcast(round, SHOWN, out -> {
                out.writeByte((byte) seat);
                for (final Card card : hand) {
                    out.writeByte(code(card));
                }
            });
        }
        int winner = 0;
        final int[] place = new int[players];
        for (int i = 0; i < players; i++) {
            for (int j = 0; j < players; j++) {
                if (j != i && (points[j] < points[i] || points[j] == points[i]
                        && (j - round.column + 4) % 4 < (i - round.column + 4) % 4)) {
                    place[i]++;
                }
            }
            if (place[i] == 0) {
                winner = i;
            }
        }
        for (int i = 0; i < players; i++) {
            if (i != winner) {
                pay(round, i, winner, points[i] == 9999 ? ScoreCalculator.negativeTimesC(round.table.stake)
                        : ScoreCalculator.negativeProductC(round.table.stake, place[i]));
            }
        }
        round.first = winner;
        settle(round, round.money);
    }

    /** The stand-in whose turn it is draws, lays down its best melds on its last turn and discards its highest loose card. */
    private void standInsMove(final Round round) {
        while (round.phase != WAITING && round.phase != OVER && round.standIns.contains(round.seats.get(round.current))) {
            final SetCombinationFinder hand = round.hands.get(round.current);
            if (round.phase == DRAWING) {
                draw(round);
            } else if (round.phase == LAYING_DOWN) {
                hand.findBest();
                final SetCombinationFinder melds = new SetCombinationFinder();
                for (final Card card : hand) {
                    if (card.kind != 0) {
                        melds.add(card);
                    }
                }
                layDown(round, melds);
            } else {
                hand.findBest();
                Card highest = null;
                for (final Card card : hand) {
                    // a loose card before one in a meld, then the highest
                    if (card.value != 1 && (highest == null || (card.kind == 0 ? 100 : 0) + card.row
                            >= (highest.kind == 0 ? 100 : 0) + highest.row)) {
                        highest = card;
                    }
                }
                discard(round, highest);
            }
        }
    }

    /** The payer loses the amount (negative), at most what it holds; the receiver gets 95 % of it. */
    private static void pay(final Round round, final int payer, final int receiver, final int amount) {
        final int lost = Math.max(amount, -(round.seats.get(payer).balance + round.money[payer]));
        round.money[payer] += lost;
        round.money[receiver] += (int) (-lost * 0.95f);
    }

    private static SetCombinationFinder copy(final SetCombinationFinder hand) {
        final SetCombinationFinder copy = new SetCombinationFinder();
        for (final Card card : hand) {
            final Card same = new Card(card.row, card.column);
            same.value = card.value;
            copy.addItem(same);
        }
        return copy;
    }
}
