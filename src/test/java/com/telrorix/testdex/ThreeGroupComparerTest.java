package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Mậu binh (id 15): the names of the three hands (chi) and an arrangement that is binh lủng. */
public class ThreeGroupComparerTest {

	/** 13 cards as row, column pairs: front 3, middle 5, back 5. */
	private static ThreeGroupComparer arrangement(int... rowColumn) {
		return HandTest.deal(new ThreeGroupComparer(), rowColumn);
	}

	private static PokerHand hand(int... rowColumn) {
		return HandTest.deal(new PokerHand(), rowColumn);
	}

	@Test
	public void handsAreNamedByTheirRank() {
		assertEquals(8, hand(9, 2, 10, 2, 11, 2, 12, 2, 13, 2).getHandType());
		assertEquals(7, hand(6, 0, 6, 1, 6, 2, 6, 3, 9, 0).getHandType());
		assertEquals(6, hand(6, 0, 6, 1, 6, 2, 9, 3, 9, 0).getHandType());
		assertEquals(5, hand(2, 1, 5, 1, 7, 1, 9, 1, 11, 1).getHandType());
		assertEquals(4, hand(1, 0, 2, 1, 3, 2, 4, 3, 5, 0).getHandType());
		assertEquals(4, hand(10, 0, 11, 1, 12, 2, 13, 3, 1, 0).getHandType());
		assertEquals(0, hand(11, 0, 12, 1, 13, 2, 1, 3, 2, 0).getHandType());
		assertEquals(3, hand(8, 0, 8, 1, 8, 2).getHandType());
		assertEquals(2, hand(8, 0, 8, 1, 4, 2, 4, 3, 1, 0).getHandType());
		assertEquals(1, hand(8, 0, 8, 1, 4, 2).getHandType());
		assertEquals(0, hand(8, 0, 9, 1, 4, 2).getHandType());
	}

	@Test
	public void handsOfOneRankCompareByTheirCards() {
		assertTrue(hand(10, 0, 11, 1, 12, 2, 13, 3, 1, 0).compareByType(4, hand(9, 0, 10, 1, 11, 2, 12, 3, 13, 0)) > 0);
		assertTrue(hand(2, 0, 3, 1, 4, 2, 5, 3, 6, 0).compareByType(4, hand(1, 0, 2, 1, 3, 2, 4, 3, 5, 1)) > 0);
		assertTrue(hand(5, 0, 5, 1, 5, 2, 2, 3, 3, 0).compareByType(6, hand(4, 0, 4, 1, 4, 2, 1, 3, 1, 0)) > 0);
		assertTrue(hand(8, 0, 8, 1, 4, 2).compareByType(1, hand(8, 2, 8, 3, 6, 0)) < 0);
		assertTrue(hand(1, 0, 9, 1, 4, 2).compareByType(0, hand(13, 2, 12, 3, 11, 0)) > 0);
		assertEquals(0, hand(8, 0, 8, 1, 4, 2).compareByType(1, hand(8, 2, 8, 3, 4, 0)));
	}

	@Test
	public void aFrontOrMiddleAboveTheNextHandIsBinhLung() {
		// front: pair of 3s; middle: two pairs; back: flush
		assertFalse(arrangement(3, 0, 3, 1, 9, 2, 5, 0, 5, 1, 7, 2, 7, 3, 12, 0,
				2, 1, 6, 1, 8, 1, 10, 1, 13, 1).isOutOfOrder());
		// middle flush above a back of two pairs
		assertTrue(arrangement(3, 0, 3, 1, 9, 2, 2, 1, 6, 1, 8, 1, 10, 1, 13, 1,
				5, 0, 5, 1, 7, 2, 7, 3, 12, 0).isOutOfOrder());
		// front pair of kings above a middle pair of fives
		assertTrue(arrangement(13, 0, 13, 1, 9, 2, 5, 0, 5, 1, 7, 2, 8, 3, 12, 0,
				2, 1, 6, 1, 8, 1, 10, 1, 11, 1).isOutOfOrder());
	}
}
