/*
 * Keeps cards ordered by rank and classifies them as poker-style hands. row is the rank, with 1
 * counted as ace above king (14), and column is the suit, 0 to 3. addItem maintains the order,
 * getRankCounts and getSuitCounts tally the list, and evaluate checks categories from strongest to
 * weakest before counting duplicates.
 */
package com.telrorix.testdex;

public final class Hand extends TicketList {
    /**
     * Returns 1 when item1 ranks lower and -1 when it ranks higher. Ace (row 1) is mapped to 14,
     * so ace against king compares 14 with 13 and returns -1.
     */
    private static int compareRank(Card item1, Card item2) {
        int id1 = (item1.row == 1 ? 14 : item1.row);
        int id2 = (item2.row == 1 ? 14 : item2.row);
        if(id1 < id2)
            return 1;
        else if(id1 == id2)
            return 0;
        else
            return -1;
    }

    /**
     * Each ace is counted at index 14 and again at index 1, so it can also start the low straight
     * A-2-3-4-5. Index 0 stays unused, and a row above 14 would run past the array.
     */
    public int[] getRankCounts() {
        int[] counts = new int[15]; //1-14
        for(Card card : this) {
            counts[card.row == 1 ? 14 : card.row]++;
            if(card.row == 1)
                counts[1]++;
        }
        return counts;
    }

    /**
     * column must be 0 to 3, or the increment throws.
     */
    public int[] getSuitCounts() {
        int[] counts = new int[4];
        for(Card card : this)
            counts[card.column] += 1;
        return counts;
    }

    /**
     * Tries start ranks from 10 down to 1, checking ranks top through top+4. Top 10 means 10 to
     * ace and top 1 means ace to 5. Returns the highest start that matches, or -1.
     */
    public int getStraightTop() {
        int[] rankCounts = this.getRankCounts(); //10-A

        for(int top = 10; top > 0; top--) {
            boolean isStraight = true;
            for(int i = 0; i < 5; i++)
                if(rankCounts[top + i] == 0) {
                    isStraight = false;
                    break;
                }

            if(isStraight)
                return top;
        }

        return -1;
    }

    /**
     * Returns the start rank of a straight made only of cards from the first suit holding five or
     * more cards. Returns -1 if no suit has five cards or that suit has no straight. evaluate uses
     * this to detect a straight flush.
     */
    public int getFlushTop() {
        int[] suitCounts = this.getSuitCounts();
        int max5Suit = -1;

        for(int suit = 0; suit < 4; suit++)
            if(suitCounts[suit] >= 5) {
                max5Suit = suit;
                break;
            }

        if(max5Suit < 0) //no flush
            return -1;

        int[] groupRanks = new int[15];
        for(Card card : this) {
            if(card.column == max5Suit) {
                groupRanks[card.row]++;
                if(card.row == 1)
                    groupRanks[14]++; //A
            }
        }

        for(int top = 10; top > 0; top--) {
            boolean isStraightFlush = true;
            for(int i = 0; i < 5; i++)
                if(groupRanks[top + i] == 0) {
                    isStraightFlush = false;
                    break;
                }

            if(isStraightFlush)
                return top;
        }

        return -1;
    }

    /**
     * 8. straight flush
     * 7. four of a kind
     * 6. full house
     * 5. flush
     * 4. straight
     * 3. three of a kind
     * 2. two pairs
     * 1. pair
     * 0. others
     */
    public int evaluate() {
        // The order of the checks sets priority: straight flush (8), then flush (5), then straight
        // (4), and only after those the duplicate-rank categories.
        if(this.getFlushTop() >= 0)
            return 8;

        int[] mSuit = this.getSuitCounts();
        int max5Suit = -1;
        for(int i = 0; i < 4; i++)
            if(mSuit[i] >= 5) {
                max5Suit = i;
                break;
            }
        if(max5Suit >= 0)
            return 5;

        if(this.getStraightTop() >= 0) {
            return 4;
        }

        int[] mRank = this.getRankCounts(); //1-14
        int[] mRankOrder = new int[5];
        // Starting at 2 skips index 1, so each ace is counted once, through index 14.
        // mRankOrder[k] is the number of ranks that appear k times. Example: K,K,K,5,5 gives
        // mRankOrder[3]=1 and mRankOrder[2]=1, which returns 6. Two triples also return 6.
        for(int i = 2; i < 15; i++) { //no 1-A-K...
            if(mRank[i] > 1)
                mRankOrder[mRank[i]]++;
        }

        if(mRankOrder[4] > 0)
            return 7;
        else if(mRankOrder[3] > 0 && mRankOrder[2] > 0)
            return 6;
        else if(mRankOrder[3] > 1)
            return 6;
        else if(mRankOrder[3] > 0)
            return 3;
        else if(mRankOrder[2] > 1)
            return 2;
        else if(mRankOrder[2] > 0)
            return 1;
        else
            return 0;
    }

    /**
     * Inserts before the first card of equal or higher rank, so the list stays in ascending rank
     * with aces last. Example: adding K, then 5, then A gives 5,K,A. An empty hand, or a card
     * higher than all others, is appended.
     */
    public void addItem(Card item) {
        for(int i = 0; i < this.size(); i++) {
            int compare = Hand.compareRank(this.get(i), item);
            if(compare <= 0) {
                this.add(i, item);
                return;
            }
        }
        this.add(item);
    }
}
