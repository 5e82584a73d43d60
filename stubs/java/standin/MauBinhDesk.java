package standin;

import com.telrorix.testdex.Card;
import com.telrorix.testdex.PacketReader;
import com.telrorix.testdex.PokerHand;
import com.telrorix.testdex.ThreeGroupComparer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Part of the stand-in game server: the table play of Mậu binh (15), at the tables LobbyDesk seats
 * players at. It is not a game server: it answers the table's resync (59) with the seat list (27) and the phase
 * (51), seats stand-in opponents beside a lone player, takes ready (43) and start (25), deals 13 cards of a
 * shuffled deck to each seat (26), lets the stand-ins arrange theirs at once (strongest hand at the back, with the
 * client's own comparer), takes the player's arrangement (28: the 13 cards, front 3, middle 5, back 5), tells the
 * table who is done (85: seat) and, once every seat is done, ends the round: the seats holding a special hand
 * (36: seat, count, cards), then the result (77: the special hand, then each seat's arrangement) that the client
 * compares hand by hand. The stakes move as the client counts them. A resync in the middle of a round gives it up.
 */
public final class MauBinhDesk extends CardDesk<MauBinhDesk.Round> {
    static final byte DEAL = 26, ARRANGE = 28, DONE = 85, SPECIAL = 36, RESULT = 77;
    static final byte GAME = 15;
    static final byte ARRANGING = 2;
    /** Seats a lone player gets filled to. */
    static final int PLAYERS = 3;
    /** Special hands as the client names them: 3 sảnh, 3 thùng, lục phé bôn, 5 đôi 1 sâm, sảnh rồng, rồng cuốn. */
    static final int THREE_STRAIGHTS = 1, THREE_FLUSHES = 2, SIX_PAIRS = 3, FIVE_PAIRS_TRIPS = 4, DRAGON = 5,
            SUITED_DRAGON = 6;

    /** The next deal's deck (wire codes, 13 a seat), set by a test's own call; a shuffled deck otherwise. */
    public static volatile List<Byte> stackedDeck;

    MauBinhDesk(final LobbyDesk lobby, final SocialDesk.Push push) {
        super(lobby, push, Round::new, PLAYERS, GAME);
    }

    /** The play at one table: each seat's cards as dealt and, once done, as arranged. */
    static final class Round extends CardDesk.Round {
        final Map<Integer, List<Byte>> dealt = new HashMap<>();
        final Map<Integer, ThreeGroupComparer> arranged = new HashMap<>();

        Round(final LobbyDesk.Table table) {
            super(table);
        }
    }

    /** Answers a seat's arrangement (28); false otherwise. */
    @Override
    boolean play(final byte command, final PacketReader in, final Round round, final int seat,
            final GameServer.Account account, final BiConsumer<Integer, PacketReader> send) {
        if (command != ARRANGE) {
            return false;
        }
        final List<Byte> codes = new ArrayList<>();
        while (in.hasMore()) {
            codes.add(in.readByte());
        }
        if (round.phase == ARRANGING && !round.arranged.containsKey(seat) && codes.size() == 13
                && new HashSet<>(codes).equals(new HashSet<>(round.dealt.get(seat)))) {
            done(round, seat, arrangement(codes));
        }
        return true;
    }

    /** Gives each seat 13 cards (26 to the players); the stand-ins arrange theirs at once. */
    @Override
    void deal(final Round round) {
        List<Byte> deck = stackedDeck;
        stackedDeck = null;
        if (deck == null) {
            deck = deck(MauBinhDesk.class);
        }
        round.dealt.clear();
        round.arranged.clear();
        round.phase = ARRANGING;
        for (int i = 0; i < round.seats.size(); i++) {
            final List<Byte> hand = new ArrayList<>(deck.subList(i * 13, (i + 1) * 13));
            round.dealt.put(i, hand);
            if (!round.standIns.contains(round.seats.get(i))) {
                final PacketReader out = new PacketReader();
                for (final byte code : hand) {
                    out.writeByte(code);
                }
                this.push.send(round.seats.get(i).name, DEAL, out);
            }
        }
        for (int i = 0; i < round.seats.size(); i++) {
            if (round.standIns.contains(round.seats.get(i))) {
                done(round, i, arrange(round.dealt.get(i)));
            }
        }
    }

    /** A seat's arrangement, told to the table (85); the round ends once every seat is done. */
    private void done(final Round round, final int seat, final ThreeGroupComparer cards) {
        round.arranged.put(seat, cards);
        broadcast(round, DONE, out -> out.writeByte((byte) seat));
        if (round.arranged.size() == round.seats.size()) {
            end(round);
        }
    }

    /**
     * The simplest arrangement a stand-in takes: the strongest five cards at the back, the strongest five of the
     * rest in the middle, the last three in front, each hand ranked by the client's comparer.
     */
    static ThreeGroupComparer arrange(final List<Byte> codes) {
        final List<Byte> left = new ArrayList<>(codes);
        final List<Byte> back = strongestFive(left);
        left.removeAll(back);
        final List<Byte> middle = strongestFive(left);
        left.removeAll(middle);
        left.addAll(middle);
        left.addAll(back);
        return arrangement(left);
    }

    private static List<Byte> strongestFive(final List<Byte> codes) {
        List<Byte> best = null;
        final int n = codes.size();
        for (int a = 0; a < n; a++) {
            for (int b = a + 1; b < n; b++) {
                for (int c = b + 1; c < n; c++) {
                    for (int d = c + 1; d < n; d++) {
                        for (int e = d + 1; e < n; e++) {
                            final List<Byte> five = List.of(codes.get(a), codes.get(b), codes.get(c), codes.get(d),
                                    codes.get(e));
                            if (best == null || compare(hand(five), hand(best)) > 0) {
                                best = five;
                            }
                        }
                    }
                }
            }
        }
        return best;
    }

    private static ThreeGroupComparer arrangement(final List<Byte> codes) {
        return cards(new ThreeGroupComparer(), codes);
    }

    private static PokerHand hand(final List<Byte> codes) {
        return cards(new PokerHand(), codes);
    }

    /** Positive when the first hand beats the second, as the client ranks them: the type, then the cards. */
    private static int compare(final PokerHand first, final PokerHand second) {
        final int type = first.getHandType();
        return type != second.getHandType() ? Integer.compare(type, second.getHandType())
                : first.compareByType(type, second);
    }

    /** The special hand of an arrangement (the constants above), 0 for none. */
    static int special(final ThreeGroupComparer cards) {
        final int[] ranks = new int[15];
        final int[] suits = new int[4];
        for (final Card card : cards) {
            ranks[card.row]++;
            suits[card.column]++;
        }
        int distinct = 0, pairs = 0, trips = 0;
        for (int rank = 1; rank <= 13; rank++) {
            distinct += ranks[rank] > 0 ? 1 : 0;
            pairs += ranks[rank] / 2;
            trips += ranks[rank] == 3 ? 1 : 0;
        }
        if (distinct == 13) {
            return suits[cards.get(0).column] == 13 ? SUITED_DRAGON : DRAGON;
        }
        if (pairs == 6 && trips == 1) {
            return FIVE_PAIRS_TRIPS;
        }
        if (pairs == 6) {
            return SIX_PAIRS;
        }
        boolean flushes = true, straights = true;
        for (int group = 0; group < 3; group++) {
            final PokerHand hand = cards.buildGroup(group);
            final int type = hand.getHandType();
            boolean suited = true;
            for (final Card card : hand) {
                suited &= card.column == hand.get(0).column;
            }
            flushes &= suited;
            straights &= group == 0 ? threeInARow(hand) : type == 4 || type == 8;
        }
        return straights ? THREE_STRAIGHTS : flushes ? THREE_FLUSHES : 0;
    }

    /** Three cards of consecutive ranks (PokerHand keeps them in order, the ace last; A-2-3 too). */
    private static boolean threeInARow(final PokerHand hand) {
        final int[] rank = new int[3];
        for (int i = 0; i < 3; i++) {
            rank[i] = hand.get(i).row == 1 ? 14 : hand.get(i).row;
        }
        return rank[1] == rank[0] + 1 && rank[2] == rank[1] + 1 || rank[0] == 2 && rank[1] == 3 && rank[2] == 14;
    }

    /**
     * Every seat is done. With a special hand, the seats holding the strongest one are shown (36) and each
     * collects its multiple of the stake from every other seat; otherwise each pair of seats compares its hands
     * front, middle and back, a binh lủng arrangement losing each. The result (77) gives the special hand and
     * every arrangement.
     */
    private void end(final Round round) {
        round.phase = OVER;
        final int seats = round.seats.size();
        final int stake = round.table.stake;
        final int[] special = new int[seats];
        int top = 0;
        for (int i = 0; i < seats; i++) {
            special[i] = special(round.arranged.get(i));
            top = Math.max(top, special[i]);
        }
        final int[] money = new int[seats];
        if (top > 0) {
            final int amount = stake * (top == SUITED_DRAGON ? 78 : top == DRAGON ? 39 : 18);
            final List<Integer> holders = new ArrayList<>();
            for (int i = 0; i < seats; i++) {
                if (special[i] == top) {
                    holders.add(i);
                }
            }
            for (final int winner : holders) {
                for (int loser = 0; loser < seats; loser++) {
                    if (!holders.contains(loser)) {
                        pay(round, money, loser, winner, amount);
                    }
                }
            }
            broadcast(round, SPECIAL, out -> {
                for (final int holder : holders) {
                    write(out, holder, round.arranged.get(holder));
                }
            });
        } else {
            for (int group = 0; group < 3; group++) {
                for (int first = 0; first < seats; first++) {
                    for (int second = first + 1; second < seats; second++) {
                        final ThreeGroupComparer a = round.arranged.get(first), b = round.arranged.get(second);
                        final boolean aFoul = a.isOutOfOrder(), bFoul = b.isOutOfOrder();
                        final int result = aFoul || bFoul ? Boolean.compare(bFoul, aFoul)
                                : compare(a.buildGroup(group), b.buildGroup(group));
                        if (result != 0) {
                            final int winner = result > 0 ? first : second;
                            final int type = round.arranged.get(winner).buildGroup(group).getHandType();
                            pay(round, money, winner == first ? second : first, winner, stake * bonus(type, group));
                        }
                    }
                }
            }
        }
        final int shown = top;
        broadcast(round, RESULT, out -> {
            out.writeByte((byte) shown);
            for (int i = 0; i < seats; i++) {
                write(out, i, round.arranged.get(i));
            }
        });
        settle(round, money);
    }

    /** The multiple of the stake a won hand pays: a strong hand in the front or middle pays more. */
    private static int bonus(final int type, final int group) {
        return type == 3 && group == 0 ? 6 : type == 6 && group == 1 ? 4 : type == 7 && group == 2 ? 8
                : type == 7 && group == 1 ? 16 : type == 8 && group == 2 ? 10 : type == 8 && group == 1 ? 20 : 1;
    }

    /** The loser pays up to what it holds; the winner gets 95 % of it. */
    private static void pay(final Round round, final int[] money, final int loser, final int winner, final int amount) {
        final int paid = Math.min(amount, Math.max(0, round.seats.get(loser).balance + money[loser]));
        money[loser] -= paid;
        money[winner] += (int) (paid * 0.95f);
    }

    /** One seat's record: seat, count, cards. */
    private static void write(final PacketReader out, final int seat, final ThreeGroupComparer cards) {
        out.writeByte((byte) seat);
        out.writeByte((byte) cards.size());
        for (final Card card : cards) {
            out.writeByte(code(card));
        }
    }
}
