/*
 * Ranks a hand kept in ascending rank order, with an ace (row 1) counted as 14. addItem keeps that
 * order, and isStraight and compareByType depend on it. getHandType picks a category from
 * countRanks, isStraight and isFlush. compareByType breaks ties within one category and returns a
 * positive value when this hand wins.
 */
package com.telrorix.testdex;

import java.util.Iterator;

public final class PokerHand extends TicketList {
    /**
     * Orders by rank in reverse: it returns 1 when card1 ranks lower. A king against an ace gives
     * 1, and an ace against a king gives -1.
     */
    private static int compareCardRank(Card card1, Card card2) {
        byte rank1 = card1.row == 1 ? 14 : card1.row;
        byte rank2 = card2.row == 1 ? 14 : card2.row;
        if (rank1 < rank2) {
            return 1;
        } else if (rank1 == rank2) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Tallies cards per rank in slots 2 to 14. An ace also adds to slot 1, so the low straight can
     * be tested on slots 1 to 5.
     */
    private int[] countRanks() {
        int[] counts = new int[15];
        Iterator<Card> it = iterator();
        while (it.hasNext()) {
            Card card = it.next();
            byte rank = card.row == 1 ? 14 : card.row;
            counts[rank]++;
            if (card.row == 1) counts[1]++;
        }
        return counts;
    }

    /**
     * Accepts A-2-3-4-5 when slots 1 to 5 each hold exactly one card. Otherwise every adjacent
     * pair in the list must rise by exactly one, so any pair or gap fails; 5,6,7,8,9 passes.
     */
    private boolean isStraight() {
        if (size() < 5) return false;
        int[] counts = countRanks();
        boolean isA2345 = true;
        for (int i = 1; i <= 5; i++) {
            if (counts[i] != 1) {
                isA2345 = false;
            }
        }
        if (isA2345) return true;
        for (int i = 1; i < size(); i++) {
            byte rank1 = ((Card) get(i - 1)).row;
            int a = rank1 == 1 ? 14 : rank1;
            a++;
            byte rank2 = ((Card) get(i)).row;
            int b = rank2 == 1 ? 14 : rank2;
            if (a != b) return false;
        }
        return true;
    }

    /**
     * Uses column as a suit index from 0 to 3 and needs exactly five cards of one suit.
     */
    private boolean isFlush() {
        int[] suits = new int[4];
        Iterator<Card> it = iterator();
        while (it.hasNext()) {
            Card card = it.next();
            suits[card.column]++;
        }
        for (int i = 0; i < 4; i++) {
            if (suits[i] == 5) return true;
        }
        return false;
    }

    /**
     * Straight and flush are tested first: 8 for both, 4 for a straight, 5 for a flush. Only after
     * that do rank counts give 7 for a four, 6 for a three with a pair, 3 for a three, 2 for two
     * pairs, 1 for a pair, and 0 otherwise.
     */
    public final int getHandType() {
        int[] counts = countRanks();
        boolean straight = isStraight();
        boolean flush = isFlush();
        if (straight && flush) {
            return 8;
        } else if (straight) {
            return 4;
        } else if (flush) {
            return 5;
        }
        int[] countsOfCounts = new int[5];
        for (int rank = 2; rank < 15; rank++) {
            // Slot 1 is not scanned, so an ace counts only once. Counts of five or more are
            // skipped, which keeps the index inside countsOfCounts.
            if (counts[rank] <= 1 || counts[rank] >= 5) continue;
            countsOfCounts[counts[rank]]++;
        }
        if (countsOfCounts[4] > 0) {
            return 7;
        } else if (countsOfCounts[3] > 0 && countsOfCounts[2] > 0) {
            return 6;
        } else if (countsOfCounts[3] > 0) {
            return 3;
        } else if (countsOfCounts[2] > 1) {
            return 2;
        } else if (countsOfCounts[2] > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Expects both hands to share handType. It returns 1, 0 or -1 when this hand ranks higher,
     * equal or lower.
     */
    public final int compareByType(int handType, PokerHand other) {
        switch(handType) {
            case 8:
            case 4: {
                Card card1 = get(size() - 1);
                Card card2 = other.get(other.size() - 1);
                // An ace on top of a 5 is the low straight A-2-3-4-5, so that hand is ranked by
                // its 5. Any other straight is ranked by its top card.
                if (card1.row == 1 && get(size() - 2).row == 5) {
                    card1 = get(size() - 2);
                }
                if (card2.row == 1 && other.get(other.size() - 2).row == 5) {
                    card2 = other.get(other.size() - 2);
                }
                // The arguments are swapped so that a higher top card here gives 1; a 9 here
                // against a low straight's 5 gives 1.
                return compareCardRank(card2, card1);
            }
            case 7: {
                // Only the rank held four times is compared, and the remaining card never breaks a
                // tie.
                int[] counts = countRanks();
                int rank1 = 0;
                for (int i = 2; i < 15; i++) {
                    if (counts[i] == 4) {
                        rank1 = i;
                        break;
                    }
                }
                int[] otherCounts = other.countRanks();
                int rank2 = 0;
                for (int i = 2; i < 15; i++) {
                    if (otherCounts[i] == 4) {
                        rank2 = i;
                        break;
                    }
                }
                if (rank1 > rank2) {
                    return 1;
                } else if (rank1 == rank2) {
                    return 0;
                } else {
                    return -1;
                }
            }
            case 6:
            case 3: {
                // Only the rank held three times is compared, so pairs and single cards do not
                // break ties.
                int[] counts = countRanks();
                int rank1 = 0;
                for (int i = 2; i < 15; i++) {
                    if (counts[i] == 3) {
                        rank1 = i;
                        break;
                    }
                }
                int[] otherCounts = other.countRanks();
                int rank2 = 0;
                for (int i = 2; i < 15; i++) {
                    if (otherCounts[i] == 3) {
                        rank2 = i;
                        break;
                    }
                }
                if (rank1 > rank2) {
                    return 1;
                } else if (rank1 == rank2) {
                    return 0;
                } else {
                    return -1;
                }
            }
            case 2:
            case 1: {
                int[] counts = countRanks();
                int[] otherCounts = other.countRanks();
                // Walks down from the ace, and the first rank paired in one hand but not the other
                // decides. K-K-4-4 against K-K-9-9 loses at 9. If the pairs are equal, single
                // cards decide the same way.
                for (int i = 14; i > 1; i--) {
                    if (counts[i] == 2 && otherCounts[i] < 2) {
                        return 1;
                    }
                    if (counts[i] < 2 && otherCounts[i] == 2) {
                        return -1;
                    }
                }
                for (int i = 14; i > 1; i--) {
                    if (counts[i] == 1 && otherCounts[i] <= 0) {
                        return 1;
                    }
                    if (counts[i] <= 0 && otherCounts[i] == 1) {
                        return -1;
                    }
                }
                return 0;
            }
            default: {
                int[] counts = countRanks();
                int[] otherCounts = other.countRanks();
                // High-card hands are decided by the highest rank that one hand holds and the
                // other does not.
                for (int i = 14; i > 1; i--) {
                    if (counts[i] == 1 && otherCounts[i] <= 0) {
                        return 1;
                    }
                    if (counts[i] <= 0 && otherCounts[i] == 1) {
                        return -1;
                    }
                }
                return 0;
            }
        }
    }

    @Override
    public final void addItem(Card item) {
        // Inserts before the first card of equal or higher rank, which keeps the list ascending:
        // adding 7 to [5, 9] gives [5, 7, 9].
        for (int i = 0; i < size(); i++) {
            if (compareCardRank(get(i), item) <= 0) {
                add(i, item);
                return;
            }
        }
        add(item);
    }
}
