/*
 * Mutable card value holding rank, suit and state bytes, with an ordering check and a factory from
 * a packed index.
 */
package com.telrorix.testdex;

public final class Card2 {
    public static byte ONE = 1;
    public static byte TWO = 2;
    public static byte ZERO = 0;

    public static byte ONE_ALT = 1;
    public static byte TWO_ALT = 2;
    public byte rank;
    public byte state;
    public byte suit;
    public static byte TEN = 10;

    public Card2() {
        this.rank = 2;
        this.suit = 0;
        this.state = 0;
    }

    public Card2(byte rank, byte suit) {
        this.rank = 2;
        this.suit = 0;
        this.state = 0;
        this.rank = rank;
        this.suit = suit;
    }

    /**
     * Orders by rank, then suit: 1 when the argument is below this card, -1 when above, 0 when
     * equal; argument rank 3 against this rank 5 gives 1.
     */
    public final int compareWith(byte rank, byte suit) {
        if (rank < this.rank) {
            return 1;
        }

        if (rank > this.rank) {
            return -1;
        }

        if (suit < this.suit) {
            return 1;
        }

        if (suit > this.suit) {
            return -1;
        }

        return 0;
    }

    // The index encodes rank * 4 + suit.
    public static Card2 fromIndex(byte index) {
        // Index 22 gives rank 22 / 4 = 5 and suit 22 % 4 = 2.
        return new Card2(((byte) (index / 4)), ((byte) (index % 4)));
    }
}
