/*
 * Checks the codes CardHand3.classify gives five-card hands and the sort that puts the ace above
 * the king.
 */
package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Xì tố (id 2, a deck from 7 to ace): the hand names of the five cards at the showdown. */
public class CardHand3Test {

	private static CardHand3 hand(int... rowColumn) {
		return HandTest.deal(new CardHand3(), rowColumn);
	}

	@Test
	public void fiveCardsAreNamedByTheirRank() {
		// Seven to jack in one suit gives 8, and ten to ace in mixed suits gives 4, so a run
		// counts the ace as high.
		assertEquals(8, hand(7, 2, 8, 2, 9, 2, 10, 2, 11, 2).classify());
		assertEquals(7, hand(9, 0, 9, 1, 9, 2, 9, 3, 1, 0).classify());
		assertEquals(6, hand(9, 0, 9, 1, 9, 2, 12, 3, 12, 0).classify());
		assertEquals(5, hand(7, 1, 9, 1, 10, 1, 12, 1, 1, 1).classify());
		assertEquals(4, hand(10, 0, 11, 1, 12, 2, 13, 3, 1, 0).classify());
		assertEquals(3, hand(8, 0, 8, 1, 8, 2, 10, 3, 1, 0).classify());
		assertEquals(2, hand(8, 0, 8, 1, 10, 2, 10, 3, 1, 0).classify());
		assertEquals(1, hand(8, 0, 8, 1, 10, 2, 12, 3, 1, 0).classify());
		assertEquals(0, hand(7, 0, 8, 1, 10, 2, 12, 3, 1, 0).classify());
		// Two aces alone still give 1, so a hand of fewer than five cards is classified too.
		assertEquals(1, hand(1, 0, 1, 1).classify());
	}

	@Test
	public void cardsSortByRankWithTheAceHighThenBySuit() {
		// Stored as seven, then the king of column 1, then the king of column 2, then the ace.
		CardHand3 h = hand(1, 0, 13, 2, 13, 1, 7, 3);
		assertEquals(7, h.get(0).row);
		assertEquals(1, h.get(1).column);
		assertEquals(1, h.get(3).row);
		assertTrue(CardHand3.isBefore(new Card((byte) 13, (byte) 3), new Card((byte) 1, (byte) 0)));
	}
}
