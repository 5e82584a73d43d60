/*
 * Checks how CardHand sorts a laid set by its ranks into the type codes 0 to 5, and which set tops
 * another; every hand is built by the hand helper and then read through getHandType or beats.
 */
package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Sâm (id 5): the sets a player may lay and which set tops the last one. Suits do not count. */
public class CardHandTest {

	private static CardHand hand(int... rows) {
		CardHand h = new CardHand();
		// Suits cycle 0 to 3 by position, so the cards of a pair, triple or quad each get a
		// different suit.
		for (int i = 0; i < rows.length; i++)
			h.addItem(new Card((byte) rows[i], (byte) (i % 4)));
		return h;
	}

	@Test
	public void setsAreClassifiedWithRunsThroughAceAndTwo() {
		assertEquals(1, hand(2).getHandType());
		assertEquals(2, hand(8, 8).getHandType());
		assertEquals(3, hand(8, 8, 8).getHandType());
		assertEquals(4, hand(8, 8, 8, 8).getHandType());
		assertEquals(0, hand(8, 9).getHandType());
		assertEquals(5, hand(11, 12, 13, 1).getHandType());
		assertEquals(5, hand(1, 2, 3).getHandType());
		assertEquals(5, hand(2, 3, 4, 5).getHandType());
		assertEquals(5, hand(1, 2, 3, 4, 5).getHandType());
		// King, ace, two is refused, though J-Q-K-A and A-2-3 are runs: a run may reach the ace
		// from either end but not wrap through it.
		assertEquals(0, hand(13, 1, 2).getHandType());
		assertEquals(0, hand(3, 4, 6).getHandType());
		assertEquals(0, hand().getHandType());
	}

	@Test
	public void onlyAStrictlyHigherTopBeats() {
		assertTrue(hand(2).beats(hand(1)));
		assertFalse(hand(1).beats(hand(2)));
		assertFalse(hand(9).beats(hand(9)));
		assertTrue(hand(4, 5, 6).beats(hand(3, 4, 5)));
		// A-2-3 tops at three and loses to 3-4-5, while Q-K-A tops with the ace and beats J-Q-K.
		assertFalse(hand(1, 2, 3).beats(hand(3, 4, 5)));
		assertTrue(hand(3, 4, 5).beats(hand(1, 2, 3)));
		assertTrue(hand(12, 13, 1).beats(hand(11, 12, 13)));
	}
}
