package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Poker (id 3): the rank of the best five of the seven cards a seat holds at the showdown. */
public class HandTest {

	/** Adds the cards, row, column pairs, to the hand one by one and returns it. */
	static <T extends TicketList> T deal(T hand, int... rowColumn) {
		for (int i = 0; i < rowColumn.length; i += 2)
			hand.addItem(new Card((byte) rowColumn[i], (byte) rowColumn[i + 1]));
		return hand;
	}

	private static int rank(int... rowColumn) {
		return deal(new Hand(), rowColumn).evaluate();
	}

	@Test
	public void sevenCardsRankByTheirBestFive() {
		assertEquals(8, rank(9, 2, 10, 2, 11, 2, 12, 2, 13, 2, 2, 0, 4, 1));
		assertEquals(8, rank(1, 3, 2, 3, 3, 3, 4, 3, 5, 3, 13, 0, 9, 1));
		assertEquals(7, rank(6, 0, 6, 1, 6, 2, 6, 3, 9, 0, 10, 1, 13, 2));
		assertEquals(6, rank(6, 0, 6, 1, 6, 2, 9, 3, 9, 0, 10, 1, 13, 2));
		assertEquals(6, rank(6, 0, 6, 1, 6, 2, 9, 3, 9, 0, 9, 1, 13, 2));
		assertEquals(5, rank(2, 1, 5, 1, 7, 1, 9, 1, 11, 1, 13, 1, 3, 0));
		assertEquals(4, rank(1, 0, 2, 1, 3, 2, 4, 3, 5, 0, 9, 1, 13, 2));
		assertEquals(4, rank(10, 0, 11, 1, 12, 2, 13, 3, 1, 0, 4, 1, 7, 2));
		assertEquals(3, rank(8, 0, 8, 1, 8, 2, 2, 3, 4, 0, 10, 1, 13, 2));
		assertEquals(2, rank(8, 0, 8, 1, 4, 2, 4, 3, 1, 0, 10, 1, 13, 2));
		assertEquals(1, rank(8, 0, 8, 1, 4, 2, 6, 3, 1, 0, 10, 1, 13, 2));
		assertEquals(0, rank(2, 0, 5, 1, 7, 2, 9, 3, 1, 0, 10, 1, 13, 2));
	}

	@Test
	public void aFlushAndAStraightInOtherSuitsIsNoStraightFlush() {
		assertEquals(5, rank(5, 1, 6, 1, 7, 1, 8, 0, 9, 1, 13, 1, 2, 2));
		assertEquals(4, rank(12, 0, 13, 1, 1, 2, 11, 3, 10, 0, 2, 1, 3, 2));
	}
}
