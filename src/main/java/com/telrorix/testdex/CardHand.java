/*
 * Keeps a hand of cards sorted by rank order and works out what kind of play it is: a single,
 * pair, triple, four of a kind or straight. addItem keeps the list ascending, so the checks below
 * can compare neighbours and read the top card from the end of the list. beats compares the top
 * card of two hands. When this hand is a straight, a trailing 2, and a 1 just before it, are
 * skipped on both sides.
 */
package com.telrorix.testdex;

import java.util.Iterator;

public final class CardHand extends TicketList {
    @Override
    public final void addItem(final Card card) {
        // Inserts before the first card whose rank order is not lower, so equal ranks go ahead of
        // existing ones; inserting a 5 into 3, 5, 9 lands at index 1.
        for (int i = 0; i < this.size(); ++i) {
            final Card card2 = (Card) this.get(i);
            // (row + 10) % 13 maps a card to its rank order: 3 is lowest, 2 is highest
            if (!((byte) ((card2.row + 10) % 13) < (byte) ((card.row + 10) % 13))) {
                this.add(i, card);
                return;
            }
        }
        // Reached only when every card ranks lower, which includes an empty hand, so the card goes
        // last.
        this.add(card);
    }

    private boolean isPair() {
        return this.size() == 2 && ((Card) this.get(0)).row == ((Card) this.get(1)).row;
    }

    private boolean isTriple() {
        return this.size() == 3 && ((Card) this.get(0)).row == ((Card) this.get(1)).row
                && ((Card) this.get(0)).row == ((Card) this.get(2)).row;
    }

    public final boolean isFourOfAKind() {
        if (this.size() != 4) {
            return false;
        }
        for (int i = 1; i < 4; ++i) {
            final Card card = (Card) this.get(0);
            final Card card2 = (Card) this.get(i);
            if (card.row != card2.row) {
                return false;
            }
        }
        return true;
    }

    /**
     * Needs at least three cards, each one rank order above the previous; for example 3, 4, 5 has
     * orders 0, 1, 2 and passes.
     */
    private boolean isStraight() {
        if (this.size() < 3) {
            return false;
        }
        boolean b;
        // A 2 on top never passes the plain check and is handled only by the wrap check below.
        if (((Card) this.get(this.size() - 1)).row == 2) {
            b = false;
        } else {
            b = true;
        }
        for (int i = 1; i < this.size(); ++i) {
            if ((byte) ((((Card) this.get(i - 1)).row + 10) % 13) + 1 != (byte) ((((Card) this.get(i)).row + 10) % 13)) {
                b = false;
                break;
            }
        }
        // a run ending in 2 (optionally with 1 before it) counts when the rest rises from 3
        if (!b && ((Card) this.get(this.size() - 1)).row == 2) {
            // Example: 3, 4, 5, 1, 2 gives n = 3; the card there is 1, so n2 = 2, and rows 3, 4, 5
            // must sit at indexes 0 to 2, which they do.
            final int n = this.size() - 2;
            int n2;
            if (((Card) this.get(n)).row == 1) {
                n2 = n - 1;
            } else {
                n2 = n;
            }
            int j = 0;
            boolean b2 = true;
            while (j <= n2) {
                if (((Card) this.get(j)).row != j + 3) {
                    b2 = false;
                    break;
                }
                ++j;
            }
            b = b2;
        }
        return b;
    }

    /**
     * Tries the shapes in this order and returns 1 single, 2 pair, 3 triple, 4 four of a kind, 5
     * straight, or 0 when none fits, which includes an empty hand.
     */
    public final byte getHandType() {
        final boolean b = this.size() == 1;
        byte b2;
        if (b) {
            b2 = 1;
        } else if (this.isPair()) {
            b2 = 2;
        } else if (this.isTriple()) {
            b2 = 3;
        } else if (this.isFourOfAKind()) {
            b2 = 4;
        } else if (this.isStraight()) {
            b2 = 5;
        } else {
            b2 = 0;
        }
        return b2;
    }

    /**
     * Counts cards per rank order, with index 0 for 3 up to 12 for 2; index 13 is never written
     * and stays 0.
     */
    public final int[] countRanks() {
        final int[] i = new int[14];
        final Iterator<Card> iterator = this.iterator();
        while (iterator.hasNext()) {
            final byte b = (byte) ((iterator.next().row + 10) % 13);
            final int[] array = i;
            array[b] += 1;
        }
        return i;
    }

    /**
     * True only when this hand's top rank order is strictly higher. Example: 3, 4, 5, 1, 2 skips
     * to its 5 (order 2), while 4, 5, 6 tops at 6 (order 3), so it does not beat it.
     */
    public final boolean beats(final CardHand cardHand) {
        int n = this.size() - 1;
        int n2 = cardHand.size() - 1;
        final boolean straight = this.isStraight();
        if (straight) {
            if (((Card) this.get(n)).row == 2) {
                // The pre-decrement moves n past the 2 even when the next card is not 1, leaving n
                // on the highest regular card.
                if (((Card) this.get(--n)).row == 1) {
                    --n;
                }
            }
            if (((Card) cardHand.get(n2)).row == 2 && ((Card) cardHand.get(--n2)).row == 1) {
                --n2;
            }
        }
        return (byte) ((((Card) cardHand.get(n2)).row + 10) % 13) < (byte) ((((Card) this.get(
                n)).row + 10) % 13);
    }
}
