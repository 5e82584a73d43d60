/*
 * Checks the points CardHand4.handScore gives three cards, and isWeaker and strongestCard, which
 * weigh a card's suit before its rank.
 */
package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Ba cây (id 1, ace to nine): the points of three cards and the card that breaks a tie. */
public class CardHand4Test {

	private static CardHand4 hand(int... rowColumn) {
		CardHand4 h = new CardHand4();
		for (int i = 0; i < rowColumn.length; i += 2)
			h.add(new Card((byte) rowColumn[i], (byte) rowColumn[i + 1]));
		return h;
	}

	@Test
	public void pointsAreTheLastDigitWithZeroAsTen() {
		assertEquals(6, hand(1, 0, 2, 1, 3, 2).handScore());
		assertEquals(5, hand(4, 0, 5, 1, 6, 2).handScore());
		// 9 + 8 + 3 is 20, and its last digit 0 counts as 10, as it does for 5 + 4 + 1.
		assertEquals(10, hand(9, 0, 8, 1, 3, 2).handScore());
		assertEquals(10, hand(5, 0, 4, 1, 1, 2).handScore());
	}

	@Test
	public void suitThenRankWithTheAceHighBreaksTies() {
		Card nineOfOne = new Card((byte) 9, (byte) 1);
		assertTrue(CardHand4.isWeaker(new Card((byte) 9, (byte) 2), nineOfOne));
		// The nine loses to a two because column 0 is below column 3. Rank decides only within one
		// suit, as the ace shows next.
		assertTrue(CardHand4.isWeaker(new Card((byte) 9, (byte) 0), new Card((byte) 2, (byte) 3)));
		assertTrue(CardHand4.isWeaker(new Card((byte) 9, (byte) 1), new Card((byte) 1, (byte) 1)));
		assertFalse(CardHand4.isWeaker(new Card((byte) 1, (byte) 1), nineOfOne));
		// The two of column 2 beats the eight of column 3 and the nine of column 0.
		assertEquals(2, hand(9, 0, 2, 2, 8, 3).strongestCard().row);
	}
}
