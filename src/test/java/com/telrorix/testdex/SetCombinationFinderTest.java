/*
 * Checks SetCombinationFinder's three checks on small hands: search, which must place each eaten
 * card in a meld of its own; isSequence, which accepts a set of one rank or a run in one column;
 * and findBest, which picks the melds that leave the lowest bestScore. The cards helper turns
 * triples of row, column and an eaten flag into the finder's items.
 */
package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Phỏm (id 0): whether eaten cards can stand in melds, and the melds laid down with the least left. */
public class SetCombinationFinderTest {

	/** Triples of row, column and 1 for an eaten card. */
	private static SetCombinationFinder cards(int... rowColumnEaten) {
		SetCombinationFinder f = new SetCombinationFinder();
		for (int i = 0; i < rowColumnEaten.length; i += 3) {
			Card c = new Card((byte) rowColumnEaten[i], (byte) rowColumnEaten[i + 1]);
			// The finder reads an eaten card as one whose value is 1.
			c.value = rowColumnEaten[i + 2];
			f.addItem(c);
		}
		return f;
	}

	@Test
	public void eatenCardsMustEachSitInTheirOwnMeld() {
		// The eaten 5 sits with the other two fives, and the 9 is left over, so search succeeds.
		assertTrue(cards(5, 0, 1, 5, 1, 0, 5, 2, 0, 9, 3, 0).search());
		assertTrue(cards(6, 2, 1, 4, 2, 0, 5, 2, 0, 11, 0, 0).search());
		// 5, 7 and 9 form no meld, so the eaten 5 cannot be placed.
		assertFalse(cards(5, 0, 1, 7, 1, 0, 9, 2, 0).search());
		assertFalse(cards(5, 0, 1, 6, 1, 0, 7, 2, 0).search());
		// Both eaten fives could only share the one set of fives, which the rule forbids.
		assertFalse(cards(5, 0, 1, 5, 1, 1, 5, 2, 0).search());
		// Two sets of three, each holding one eaten card, pass.
		assertTrue(cards(5, 0, 1, 5, 1, 0, 5, 2, 0, 8, 1, 1, 8, 2, 0, 8, 3, 0).search());
	}

	@Test
	public void meldsAreOneRankOrARunInOneSuit() {
		assertTrue(cards(7, 0, 0, 7, 1, 0, 7, 2, 0).isSequence());
		assertTrue(cards(7, 1, 0, 8, 1, 0, 9, 1, 0).isSequence());
		assertFalse(cards(7, 1, 0, 8, 2, 0, 9, 1, 0).isSequence());
		// 7, 9, 10 has a gap, so it is no run.
		assertFalse(cards(7, 1, 0, 9, 1, 0, 10, 1, 0).isSequence());
	}

	@Test
	public void theLayDownLeavesTheLowestPoints() {
		// The 6 in column 0 can serve in the run 4-5-6 or in the set of sixes; laying the sixes
		// leaves 4+5+12 = 21, while laying the run leaves 6+6+12 = 24, so findBest must take the
		// sixes and mark only those with kind 1.
		SetCombinationFinder f = cards(4, 0, 0, 5, 0, 0, 6, 0, 0, 6, 1, 0, 6, 2, 0, 12, 3, 0);
		f.findBest();
		assertEquals(4 + 5 + 12, f.bestScore);
		for (Card c : f)
			assertEquals(c.row == 6 ? 1 : 0, c.kind);

		// With no meld, nothing is laid down and the score is the whole hand: 2+9+13 = 24.
		SetCombinationFinder none = cards(2, 0, 0, 9, 1, 0, 13, 2, 0);
		none.findBest();
		assertEquals(24, none.bestScore);
	}
}
