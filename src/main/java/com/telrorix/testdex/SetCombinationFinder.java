/*
 * Searches how the cards in this row-sorted list can be split into sets of at least three, each
 * all one row or consecutive rows in one column. assignment maps each card index to a set number
 * from 1, with 0 meaning unassigned. trySplit and searchBest fill it by depth-first backtracking,
 * undoing each step as they unwind. search only answers whether a valid split exists. findBest
 * keeps the split whose leftover cards have the smallest row sum and writes that split into each
 * card's kind.
 */
package com.telrorix.testdex;

public final class SetCombinationFinder extends TicketList {

    /**
     * Smallest leftover row sum found by findBest. It stays 1000 when no valid split exists, and
     * in that case no card's kind changes.
     */
    public int bestScore;
    private boolean found;
    /**
     * Eleven slots, so findBest returns early for more than eleven cards; search has no such
     * check.
     */
    private byte[] assignment = new byte[11];

    @Override
    public final void addItem(final Card card) {
        // Inserts before the first card whose row is greater or equal, so rows stay ascending and
        // a new card goes ahead of equal-row cards. On an empty list it is appended.
        int i = 0;
        while (i < size()) {
            if (((Card) this.get(i)).row >= card.row) {
                this.add(i, card);
                return;
            } else {
                ++i;
            }
        }
        this.add(card);
    }

    public final boolean search() {
        for (int i = 0; i < this.size(); ++i) {
            this.assignment[i] = 0;
        }
        this.found = false;
        // Every recursive step restores assignment before returning, so search leaves it all zero
        // and reports only the found flag.
        this.trySplit(0, 0, new SetCombinationFinder(), 1);
        return this.found;
    }

    /**
     * group is the index of the first card in the open set, and groupIdx is that set's number.
     * Once the set has three cards, the next set starts scanning just after that first card, while
     * the loop below still tries to grow the current set.
     */
    private void trySplit(int group, int start, final SetCombinationFinder setList, int groupIdx) {
        if (this.found) {
            return;
        }
        if (!setList.isSequence()) {
            return;
        }
        if (setList.size() >= 3) {
            this.trySplit(group + 1, group + 1, new SetCombinationFinder(),
                    groupIdx + 1);
        } else if (start >= this.size()) {
            if (this.isValidAssignment(groupIdx)) {
                this.found = true;
            }
            return;
        }
        boolean empty = true;
        for (int i = start; i < this.size(); ++i) {
            if (assignment[i] == 0) {
                if (setList.size() == 0) {
                    group = i;
                }
                setList.add((Card) this.get(i));
                assignment[i] = (byte) groupIdx;
                trySplit(group, i + 1, setList, groupIdx);
                assignment[i] = 0;
                setList.remove(setList.size() - 1);
                empty = false;
            }
        }
        if (empty && this.isValidAssignment(groupIdx)) {
            this.found = true;
            return;
        }
    }

    /**
     * Cards in set groupIdx count as leftovers because that set is still open. Every card with
     * value 1 must lie in a closed set, and no set from 1 to 4 may hold two of them.
     */
    private boolean isValidAssignment(int groupIdx) {
        final int[] counts = new int[5];
        for (int b = 1; b < 5; ++b) {
            counts[b] = 0;
        }
        for (int i = 0; i < this.size(); ++i) {
            if (((Card) this.get(i)).value == 1) {
                if (assignment[i] == 0 || assignment[i] == groupIdx) {
                    return false;
                }
                counts[assignment[i]]++;
            }
        }
        for (int b = 1; b < 5; ++b) {
            if (counts[b] > 1) {
                return false;
            }
        }
        return true;
    }

    public final void findBest() {
        int i;
        if (this.assignment.length < this.size()) {
            return;
        }
        for (i = 0; i < this.assignment.length; ++i) {
            this.assignment[i] = 0;
        }
        this.bestScore = 1000;
        this.searchBest(0, 0, new SetCombinationFinder(), 1);
    }

    private void searchBest(int group, int start, SetCombinationFinder setList, int groupIdx) {
        if (!setList.isSequence()) {
            return;
        }
        if (setList.size() >= 3) {
            this.searchBest(group + 1, group + 1, new SetCombinationFinder(),
                    groupIdx + 1);
        } else if (start >= this.size()) {
            this.recordBest(groupIdx);
            return;
        }
        boolean empty = true;
        for (int i = start; i < this.size(); ++i) {
            if (assignment[i] == 0) {
                if (setList.size() == 0) {
                    group = i;
                }
                setList.add((Card) this.get(i));
                assignment[i] = (byte) groupIdx;
                searchBest(group, i + 1, setList, groupIdx);
                assignment[i] = 0;
                setList.remove(setList.size() - 1);
                empty = false;
            }
        }
        if (empty) {
            this.recordBest(groupIdx);
        }
    }

    /**
     * Example: rows 2, 5, 5, 5 with no value-1 card. At the leaf where the row-5 cards form set 1
     * and set 2 is open and empty, only the row-2 card is left, so the total is 2. The three row-5
     * cards get kind 1 and the row-2 card gets kind 0.
     */
    private void recordBest(int groupIdx) {
        if (!this.isValidAssignment(groupIdx)) {
            return;
        }
        int total = 0;
        for (int i = 0; i < this.size(); ++i) {
            if (assignment[i] == 0 || assignment[i] == groupIdx) {
                total += ((Card) this.get(i)).row;
            }
        }
        if (total < this.bestScore) {
            for (int i = 0; i < this.size(); ++i) {
                if (assignment[i] == groupIdx) {
                    ((Card) this.get(i)).kind = 0;
                } else {
                    ((Card) this.get(i)).kind = this.assignment[i];
                }
            }
            this.bestScore = total;
        }
    }

    // True when all items share one row, or form consecutive rows in one column.
    public final boolean isSequence() {
        // A run must list its cards in ascending row order. trySplit and searchBest get that order
        // by adding cards in index order.
        if (this.size() > 1) {
            boolean sameRow = true;
            for (int i = 1; i < this.size(); ++i) {
                if (((Card) this.get(i)).row != ((Card) this
                        .get(i - 1)).row) {
                    sameRow = false;
                    break;
                }
            }
            if (sameRow) {
                return true;
            }

            boolean result = true;
            for (int i = 1; i < this.size(); ++i) {
                if (((Card) this.get(i)).column != ((Card) this
                        .get(i - 1)).column
                        || ((Card) this.get(i)).row != ((Card) this
                        .get(i - 1)).row + 1) {
                    result = false;
                    break;
                }
            }
            return result;
        }
        return true;
    }
}
