package standin;

import com.telrorix.testdex.PacketReader;
import com.telrorix.testdex.SortedCardList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Part of the stand-in game server: the table play of Chắn (17), at the tables LobbyDesk seats
 * players at. It is not a game server: it answers the table's resync (59) with the seat list (27), the
 * phase (51) and the table's rules (-99), seats stand-in opponents up to the table's size, takes ready
 * (43) and start (25), deals a shuffled deck of 100 (26: the first seat, the card turned up for it, the
 * own cards; the first seat holds 20, the others 19, the rest is the pile), and plays the turns: the
 * discard (28, told as 29), the draw from the pile (30, told as 50), eating the card on the table with
 * a card of its rank (32, told as 33), letting a drawn card go down (117, told as 119), chíu with three
 * of the same card (81) and the card given back after it (82, trả cửa), and báo ù (41): a player who
 * can chíu or ù the card on the table is asked (the flag of 29/50/82, and 41), and play waits for the
 * answer. An ù shows the winning hand (40); the winner's xướng cước (122) is checked against the cước
 * the hand has and the result (122) pays out; an empty pile ends the round even (36). The stand-ins
 * draw, let the drawn card go down and play their first loose card; they never eat, chíu or ù.
 * With the advanced rules (-99) eating a cạ with a card of a chắn is reported (120: code 5) and
 * playing a card just eaten bans the seat from ù (120: code 14) and makes it pay at the end (-2);
 * with the basic rules such a move is refused (120). With "Ù 4-11" an ù under 4 points pays 11.
 */
public final class ChanDesk extends CardDesk<ChanDesk.Round> {
    static final byte DEAL = 26, DISCARD = 28, DISCARDED = 29, DRAW = 30, DRAWN = 50, EAT = 32, EATEN = 33,
            DOWN = 117, DOWNED = 119, CHIU = 81, RETURN = 82, WIN = 41, BOARD = 40, CUOC = 122, EVEN = 36,
            ERROR = 120, PENALTY = -2, RULES = -99;
    static final byte CHAN = 17;
    /** The phases besides waiting and over, as the client reads them: after a discard, after a draw, to discard, ù. */
    static final byte DISCARDED_PHASE = 2, DRAWN_PHASE = 3, TO_DISCARD = 4, WON = 7;
    /** The turn time (51) and the shorter one the table may use. */
    static final byte TURN_SECONDS = 20, SHORT_SECONDS = 13;
    /** Cước ids as BetDialog and SortedCardList number them. */
    static final int XUONG = 0, CHI = 1, THONG = 2, DIA_U = 13, THAP_THANH = 16;
    /** Error codes of MoveDescriptions. */
    static final byte CHAN_FOR_CA = 5, DISCARD_EATEN = 14;

    /**
     * A test may order the next decks: it gets each shuffled deck of card codes (rank * 4 + suit) before
     * the deal, which hands the first seat the first 20 and each next seat 19, the rest being the pile.
     */
    public static volatile Consumer<List<Byte>> arrange = deck -> { };

    /** The play at one table. */
    static final class Round extends CardDesk.Round {
        final Map<Integer, List<Byte>> hands = new HashMap<>();
        /** Each seat's eaten cards in pairs (a chíu adds two), and its discards, the last on top. */
        final Map<Integer, List<Byte>> eaten = new HashMap<>();
        final Map<Integer, List<Byte>> discards = new HashMap<>();
        final Map<Integer, Set<Byte>> justEaten = new HashMap<>();
        final Set<Integer> banned = new HashSet<>();
        List<Byte> pile = new ArrayList<>();
        int current;
        int first;
        /** The card on the table, the seat whose pile holds it, and whether it was drawn there. */
        byte card;
        int holder;
        boolean drawn;
        int draws;
        /** Open questions: seats asked to chíu or ù the card on the table; a seat that must give a card back. */
        final Set<Integer> chiuAsked = new HashSet<>();
        final Set<Integer> winAsked = new HashSet<>();
        int returning = -1;
        int winner = -1;
        int lastWinner = -1;
        /** The rules: advanced, "Ù 4-11", the four cước options. */
        boolean advanced;
        boolean fourEleven;
        final byte[] options = new byte[4];

        Round(final LobbyDesk.Table table) {
            super(table);
        }
    }

    ChanDesk(final LobbyDesk lobby, final SocialDesk.Push push) {
        // stand-ins fill every seat of the table
        super(lobby, push, Round::new, Integer.MAX_VALUE, CHAN);
    }

    /**
     * Answers the rules (-99), the xướng cước and the moves of a turn; false for the common commands and others.
     */
    @Override
    boolean play(final byte command, final PacketReader in, final Round round, final int seat,
            final GameServer.Account account, final BiConsumer<Integer, PacketReader> send) {
        if (command == RULES) {
            if ((round.phase == WAITING || round.phase == OVER) && round.states.get(seat) == OWNER) {
                round.fourEleven = in.readByte() == 1;
                round.advanced = in.readByte() != 1;
                for (int i = 0; i < 4; i++) {
                    round.options[i] = in.readByte();
                }
                for (final GameServer.Account player : round.seats) {
                    if (!round.standIns.contains(player)) {
                        rules(round, player);
                    }
                }
            }
            return true;
        }
        if (command == CUOC && round.phase == WON) {
            if (seat == round.winner) {
                result(round, in);
            }
            return true;
        }
        if (seat < 0 || round.phase < DISCARDED_PHASE || round.phase > TO_DISCARD) {
            return command == DISCARD || command == DRAW || command == EAT || command == DOWN || command == CHIU
                    || command == RETURN || command == WIN;
        }
        final boolean waiting = !round.chiuAsked.isEmpty() || !round.winAsked.isEmpty() || round.returning >= 0;
        switch (command) {
        case DISCARD:
            if (!waiting && seat == round.current && round.phase == TO_DISCARD) {
                discard(round, seat, in.readByte());
            }
            break;
        case DRAW:
            if (!waiting && seat == round.current && round.phase == DISCARDED_PHASE) {
                draw(round);
            }
            break;
        case EAT:
            if (!waiting && seat == round.current && round.phase != TO_DISCARD && !round.banned.contains(seat)) {
                eat(round, seat, in.readByte());
            }
            break;
        case DOWN:
            if (!waiting && seat == round.current && round.phase == DRAWN_PHASE) {
                down(round);
            }
            break;
        case CHIU:
            if (round.chiuAsked.remove(seat)) {
                if (in.readByte() == 1) {
                    chiu(round, seat);
                } else {
                    answered(round, seat);
                }
            }
            break;
        case RETURN:
            if (seat == round.returning) {
                giveBack(round, seat, in.readByte());
            }
            break;
        case WIN:
            if (round.winAsked.remove(seat)) {
                if (in.readByte() == 1) {
                    win(round, seat);
                    return true;
                }
                answered(round, seat);
            }
            break;
        default:
            return false;
        }
        standInsMove(round);
        return true;
    }

    /**
     * The winner's xướng cước (122: count, cước ids) against the cước the hand has, and the result (122:
     * winner, điểm, gà, the least a fine counts, 0 or 30 for a wrong xướng, the first cước missing (negative)
     * or too many, then the cước called). A right xướng wins điểm + 5 a gà from each seat, one stake a point
     * ("Ù 4-11": under 4 điểm the winner pays 11 instead); a wrong one pays them.
     */
    private void result(final Round round, final PacketReader in) {
        final int seat = round.winner;
        final List<Integer> called = new ArrayList<>();
        for (int n = in.readByte(); n > 0 && in.hasMore(); n--) {
            called.add((int) in.readByte());
        }
        final List<Integer> has = cuoc(round, seat);
        int wrong = 0;
        for (final int c : has) {
            if (wrong == 0 && !called.contains(c)) {
                wrong = -c;
            }
        }
        for (final int c : called) {
            if (wrong == 0 && !has.contains(c)) {
                wrong = c;
            }
        }
        final boolean right = new HashSet<>(called).equals(new HashSet<>(has));
        final int points = points(has);
        final int ga = has.contains(THAP_THANH) ? 1 : 0;
        final int least = SortedCardList.handPoints[XUONG];
        final int total = points + ga * 5;
        int won;
        if (right && !(points < 4 && round.fourEleven)) {
            won = total;
        } else if (right) {
            won = -Math.max(11, least);
        } else {
            won = -Math.max(round.fourEleven ? Math.max(total, 11) : total, least);
        }
        final int[] money = new int[round.seats.size()];
        for (int i = 0; i < money.length; i++) {
            if (i != seat) {
                final int payer = won > 0 ? i : seat;
                money[payer] -= Math.abs(won) * round.table.stake;
                money[payer == i ? seat : i] += (int) (Math.abs(won) * round.table.stake * 0.95f);
            }
        }
        round.phase = OVER;
        round.lastWinner = right ? seat : -1;
        final int code = right ? 0 : 30;
        final int missing = wrong;
        broadcast(round, CUOC, out -> {
            out.writeByte((byte) seat);
            out.writeByte((byte) points);
            out.writeByte((byte) ga);
            out.writeByte((byte) least);
            out.writeByte((byte) code);
            out.writeByte((byte) missing);
            out.writeByte((byte) called.size());
            called.forEach(c -> out.writeByte(c.byteValue()));
        });
        penalties(round, money);
    }

    /** A new sitting at the table keeps its rules. */
    @Override
    void reseated(final Round old, final Round round) {
        round.advanced = old.advanced;
        round.fourEleven = old.fourEleven;
        System.arraycopy(old.options, 0, round.options, 0, 4);
    }

    /** The turn times (51). */
    @Override
    void phaseTail(final Round round, final PacketReader out) {
        out.writeByte(TURN_SECONDS);
        out.writeByte(SHORT_SECONDS);
    }

    /** The seat list (27) and the phase (51), then the rules (-99). */
    @Override
    void snapshot(final Round round, final GameServer.Account to) {
        super.snapshot(round, to);
        rules(round, to);
    }

    /** The rules (-99): "Ù 4-11", the basic rules, the four cước options. */
    private void rules(final Round round, final GameServer.Account to) {
        final PacketReader out = new PacketReader();
        out.writeByte((byte) (round.fourEleven ? 1 : 0));
        out.writeByte((byte) (round.advanced ? 0 : 1));
        for (final byte option : round.options) {
            out.writeByte(option);
        }
        this.push.send(to.name, RULES, out);
    }

    /**
     * Shuffles the 100 cards (ranks 2 to 9 of three suits, and chi chi, four of each), deals them and lets the
     * stand-ins move.
     */
    @Override
    void deal(final Round round) {
        final List<Byte> deck = new ArrayList<>();
        for (int copy = 0; copy < 4; copy++) {
            for (int rank = 2; rank <= 9; rank++) {
                for (int suit = 0; suit < 3; suit++) {
                    deck.add((byte) (rank * 4 + suit));
                }
            }
            deck.add((byte) (10 * 4));
        }
        Collections.shuffle(deck);
        arrange.accept(deck);
        round.first = round.lastWinner >= 0 && round.lastWinner < round.seats.size() ? round.lastWinner : 0;
        round.hands.clear();
        round.eaten.clear();
        round.discards.clear();
        round.justEaten.clear();
        round.banned.clear();
        round.chiuAsked.clear();
        round.winAsked.clear();
        round.returning = -1;
        round.winner = -1;
        round.draws = 0;
        int next = 0;
        for (int k = 0; k < round.seats.size(); k++) {
            final int seat = (round.first + k) % round.seats.size();
            final int size = k == 0 ? 20 : 19;
            final List<Byte> hand = new ArrayList<>(deck.subList(next, next + size));
            next += size;
            round.hands.put(seat, hand);
            round.eaten.put(seat, new ArrayList<>());
            round.discards.put(seat, new ArrayList<>());
            round.justEaten.put(seat, new HashSet<>());
        }
        final byte turned = deck.get(19);
        round.pile = new ArrayList<>(deck.subList(next, deck.size()));
        round.current = round.first;
        round.phase = TO_DISCARD;
        for (int i = 0; i < round.seats.size(); i++) {
            if (!round.standIns.contains(round.seats.get(i))) {
                final PacketReader out = new PacketReader();
                out.writeByte((byte) round.first);
                out.writeByte(turned);
                for (final byte card : sorted(round.hands.get(i))) {
                    out.writeByte(card);
                }
                this.push.send(round.seats.get(i).name, DEAL, out);
            }
        }
        standInsMove(round);
    }

    /** The seat whose turn it is plays a card from its hand; the next seat may eat it. */
    private void discard(final Round round, final int seat, final byte card) {
        final List<Byte> hand = round.hands.get(seat);
        if (!hand.contains(card)) {
            return;
        }
        if (round.justEaten.get(seat).contains(card) && !fault(round, seat, DISCARD_EATEN)) {
            return;
        }
        hand.remove((Byte) card);
        round.justEaten.get(seat).clear();
        round.discards.get(seat).add(card);
        round.card = card;
        round.holder = seat;
        round.drawn = false;
        round.phase = DISCARDED_PHASE;
        round.current = next(round, seat);
        offer(round, DISCARDED, out -> {
            out.writeByte(card);
        }, round.current);
    }

    /** The seat whose turn it is draws the top of the pile; an empty pile ends the round even. */
    private void draw(final Round round) {
        if (round.pile.isEmpty()) {
            even(round);
            return;
        }
        final byte card = round.pile.remove(0);
        round.draws++;
        round.discards.get(round.current).add(card);
        round.card = card;
        round.holder = round.current;
        round.drawn = true;
        round.phase = DRAWN_PHASE;
        offer(round, DRAWN, out -> {
            out.writeByte(card);
        }, -1);
    }

    /**
     * Tells the table the card that came up (the command's card bytes, then a flag for each player: 1 when
     * that player holds three of it and may chíu), and asks a player who could ù with it (41): anyone on a
     * drawn card, the seat whose turn comes on a discard.
     */
    private void offer(final Round round, final byte command, final Consumer<PacketReader> card, final int door) {
        for (int i = 0; i < round.seats.size(); i++) {
            final int seat = i;
            if (round.standIns.contains(round.seats.get(i))) {
                continue;
            }
            final boolean chiu = (seat != round.holder || round.drawn) && count(round.hands.get(seat), round.card) == 3;
            if (chiu) {
                round.chiuAsked.add(seat);
            }
            final PacketReader out = new PacketReader();
            card.accept(out);
            out.writeByte((byte) (chiu ? 1 : 0));
            this.push.send(round.seats.get(i).name, command, out);
            if ((round.drawn || seat == door) && !round.banned.contains(seat) && wins(round, seat, round.card)) {
                round.winAsked.add(seat);
                this.push.send(round.seats.get(i).name, WIN, new PacketReader());
            }
        }
    }

    /** A player said no to a question; once none is open, its table goes on (81 with no cards). */
    private void answered(final Round round, final int seat) {
        if (!round.chiuAsked.contains(seat) && !round.winAsked.contains(seat)) {
            final PacketReader out = new PacketReader();
            out.writeByte((byte) seat);
            out.writeByte((byte) 0);
            this.push.send(round.seats.get(seat).name, CHIU, out);
        }
    }

    /** The seat whose turn it is eats the card on the table with a card of its rank from the hand. */
    private void eat(final Round round, final int seat, final byte own) {
        final List<Byte> hand = round.hands.get(seat);
        if (!hand.contains(own) || own / 4 != round.card / 4
                || !round.drawn && round.holder != prev(round, seat)) {
            return;
        }
        if (own != round.card && count(hand, own) >= 2 && !fault(round, seat, CHAN_FOR_CA)) {
            return;
        }
        hand.remove((Byte) own);
        final List<Byte> from = round.discards.get(round.holder);
        from.remove(from.size() - 1);
        round.eaten.get(seat).add(round.card);
        round.eaten.get(seat).add(own);
        round.justEaten.get(seat).add(round.card);
        round.phase = TO_DISCARD;
        broadcast(round, EATEN, out -> out.writeByte(own));
    }

    /** The drawn card stays down by the seat, and the turn passes. */
    private void down(final Round round) {
        round.phase = DISCARDED_PHASE;
        round.current = next(round, round.current);
        broadcast(round, DOWNED, out -> { });
    }

    /** The seat takes the card on the table with its three of it (81: seat, 4 cards), then gives one back. */
    private void chiu(final Round round, final int seat) {
        final List<Byte> hand = round.hands.get(seat);
        for (int i = 0; i < 3; i++) {
            hand.remove((Byte) round.card);
        }
        final List<Byte> from = round.discards.get(round.holder);
        from.remove(from.size() - 1);
        for (int i = 0; i < 4; i++) {
            round.eaten.get(seat).add(round.card);
        }
        round.chiuAsked.clear();
        round.winAsked.clear();
        round.returning = seat;
        broadcast(round, CHIU, out -> {
            out.writeByte((byte) seat);
            out.writeByte((byte) 4);
        });
    }

    /**
     * Trả cửa: the card given back after a chíu goes where the card taken was, to the seat whose turn it
     * is; when the chíu seat had the turn after a discard, it is its own discard and the turn passes.
     */
    private void giveBack(final Round round, final int seat, final byte card) {
        final List<Byte> hand = round.hands.get(seat);
        if (!hand.contains(card)) {
            return;
        }
        hand.remove((Byte) card);
        round.returning = -1;
        if (round.phase == DISCARDED_PHASE && seat == round.current) {
            round.holder = seat;
            round.current = next(round, seat);
        } else if (round.phase == DISCARDED_PHASE) {
            round.holder = prev(round, round.current);
        } else {
            round.holder = round.current;
        }
        round.discards.get(round.holder).add(card);
        round.card = card;
        offer(round, RETURN, out -> {
            out.writeByte((byte) seat);
            out.writeByte(card);
        }, round.phase == DISCARDED_PHASE ? round.current : -1);
    }

    /**
     * A fault of the seat (120: seat, code). The basic rules refuse the move; the advanced ones let codes
     * up to 5 pass with the report, and ban the seat from ù for the others. Returns whether the move stands.
     */
    private boolean fault(final Round round, final int seat, final byte code) {
        final PacketReader out = new PacketReader();
        out.writeByte((byte) seat);
        out.writeByte(code);
        if (!round.advanced) {
            if (!round.standIns.contains(round.seats.get(seat))) {
                this.push.send(round.seats.get(seat).name, ERROR, out);
            }
            return false;
        }
        if (code > 5) {
            round.banned.add(seat);
            broadcast(round, ERROR, o -> {
                o.writeByte((byte) seat);
                o.writeByte(code);
            });
        } else if (!round.standIns.contains(round.seats.get(seat))) {
            this.push.send(round.seats.get(seat).name, ERROR, out);
        }
        return true;
    }

    /** Whether the hand with this card pairs up whole, cạ or chắn, with at least six chắn counting the eaten. */
    static boolean wins(final Round round, final int seat, final byte card) {
        final List<Byte> cards = new ArrayList<>(round.hands.get(seat));
        cards.add(card);
        final int[] counts = new int[44];
        for (final byte c : cards) {
            counts[c]++;
        }
        int chan = 0;
        for (int rank = 2; rank <= 10; rank++) {
            int sum = 0;
            for (int suit = 0; suit < 4; suit++) {
                sum += counts[rank * 4 + suit];
                chan += counts[rank * 4 + suit] / 2;
            }
            if (sum % 2 != 0) {
                return false;
            }
        }
        final List<Byte> eaten = round.eaten.get(seat);
        for (int i = 0; i + 1 < eaten.size(); i += 2) {
            chan += eaten.get(i).equals(eaten.get(i + 1)) ? 1 : 0;
        }
        return chan >= 6;
    }

    /**
     * The seat ù'd on the card on the table: the hand is shown (40: seat, the pile left, the hand, the
     * eaten pairs, the card) and the winner's xướng cước awaited.
     */
    private void win(final Round round, final int seat) {
        round.winner = seat;
        round.phase = WON;
        round.chiuAsked.clear();
        round.winAsked.clear();
        final List<Byte> hand = sorted(round.hands.get(seat));
        final List<Byte> eaten = round.eaten.get(seat);
        broadcast(round, BOARD, out -> {
            out.writeByte((byte) seat);
            out.writeByte((byte) round.pile.size());
            round.pile.forEach(out::writeByte);
            out.writeByte((byte) hand.size());
            hand.forEach(out::writeByte);
            out.writeByte((byte) eaten.size());
            eaten.forEach(out::writeByte);
            out.writeByte(round.card);
        });
    }

    /** The cước the winning hand has: Chì, Thông, Địa ù, Thập thành, or else Xuông. */
    static List<Integer> cuoc(final Round round, final int seat) {
        final List<Integer> cuoc = new ArrayList<>();
        if (round.drawn && round.holder == seat) {
            cuoc.add(CHI);
        }
        if (round.lastWinner == seat) {
            cuoc.add(THONG);
        }
        if (round.drawn && round.draws == 1) {
            cuoc.add(DIA_U);
        }
        final List<Byte> cards = new ArrayList<>(round.hands.get(seat));
        cards.add(round.card);
        cards.addAll(round.eaten.get(seat));
        final int[] counts = new int[44];
        cards.forEach(c -> counts[c]++);
        boolean allChan = true;
        for (final int count : counts) {
            allChan &= count % 2 == 0;
        }
        if (allChan) {
            cuoc.add(THAP_THANH);
        }
        if (cuoc.isEmpty()) {
            cuoc.add(XUONG);
        }
        return cuoc;
    }

    /** Điểm of a set of cước: the first counts its points, each further one its dịch. */
    static int points(final List<Integer> cuoc) {
        int points = 0;
        for (int i = 0; i < cuoc.size(); i++) {
            points += i == 0 ? SortedCardList.handPoints[cuoc.get(i)] : SortedCardList.handRanks[cuoc.get(i)];
        }
        return points;
    }

    /** The round ends even: the top card left goes down (36) and no money moves but the penalties. */
    private void even(final Round round) {
        round.phase = OVER;
        broadcast(round, EVEN, out -> out.writeByte(round.card));
        penalties(round, new int[round.seats.size()]);
    }

    private void penalties(final Round round, final int[] money) {
        for (final int seat : round.banned) {
            final int amount = round.table.stake * SortedCardList.handPoints[XUONG];
            for (int i = 0; i < round.seats.size(); i++) {
                if (i != seat) {
                    money[seat] -= amount;
                    money[i] += (int) (amount * 0.95f);
                }
            }
            broadcast(round, PENALTY, out -> {
                out.writeByte((byte) seat);
                out.writeInt(amount);
            });
        }
        settle(round, money);
    }

    /** The stand-ins whose turn it is draw, let the card go down, and play their first loose card. */
    private void standInsMove(final Round round) {
        while (round.phase >= DISCARDED_PHASE && round.phase <= TO_DISCARD && round.chiuAsked.isEmpty()
                && round.winAsked.isEmpty() && round.returning < 0
                && round.standIns.contains(round.seats.get(round.current))) {
            if (round.phase == DISCARDED_PHASE) {
                draw(round);
            } else if (round.phase == DRAWN_PHASE) {
                down(round);
            } else {
                final List<Byte> hand = sorted(round.hands.get(round.current));
                byte loose = hand.get(0);
                for (final byte card : hand) {
                    if (hand.stream().filter(c -> c / 4 == card / 4).count() == 1) {
                        loose = card;
                        break;
                    }
                }
                discard(round, round.current, loose);
            }
        }
    }

    private static int next(final Round round, final int seat) {
        return (seat + 1) % round.seats.size();
    }

    private static int prev(final Round round, final int seat) {
        return (seat + round.seats.size() - 1) % round.seats.size();
    }

    private static int count(final List<Byte> cards, final byte card) {
        return (int) cards.stream().filter(c -> c == card).count();
    }

    private static List<Byte> sorted(final List<Byte> cards) {
        final List<Byte> sorted = new ArrayList<>(cards);
        Collections.sort(sorted);
        return sorted;
    }
}
