package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Xì dách (id 14): the score a hand shows, with xì bàng, xì dách, ngũ linh and bust. */
public class CardHand2Test {

	private static int score(int... rows) {
		CardHand2 h = new CardHand2();
		for (int i = 0; i < rows.length; i++)
			h.addItem(new Card((byte) rows[i], (byte) (i % 4)));
		return h.getScore();
	}

	@Test
	public void specialHandsScoreAboveTwentyOne() {
		assertEquals(30, score(1, 1));
		assertEquals(29, score(13, 1));
		assertEquals(29, score(1, 10));
		assertEquals(28, score(2, 3, 2, 4, 5));
	}

	@Test
	public void anAceAndATenCardDealtInEitherOrderAreXiDach() {
		// the table's handlers add the cards in the order dealt, not through addItem
		CardHand2 h = new CardHand2();
		h.add(new Card((byte) 11, (byte) 0));
		h.add(new Card((byte) 1, (byte) 0));
		assertEquals(29, h.getScore());
	}

	@Test
	public void anAceCountsOneTenOrEleven() {
		assertEquals(21, score(1, 5, 5));
		assertEquals(21, score(1, 9, 2));
		assertEquals(17, score(1, 6));
		assertEquals(18, score(1, 4, 3, 10));
	}

	@Test
	public void bustAndTooFewPointsScoreLow() {
		assertEquals(10, score(13, 12, 5));
		assertEquals(9, score(7, 8));
		assertEquals(16, score(9, 7));
		assertEquals(21, score(2, 3, 4, 5, 7));
	}
}
