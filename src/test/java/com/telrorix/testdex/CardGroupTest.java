/*
 * Checks CardGroup for Tiến lên: the codes getType gives legal sets and the 0 it gives broken
 * ones, the order of added cards, beats for like shapes and for chops, and the lowest winning set
 * findResponse offers. Each case builds fresh groups, so no state passes between tests.
 */
package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Tiến lên (ids 4 and 23): which sets may be played, what beats what, and the quick pick. */
public class CardGroupTest {

	/** Pairs of row (rank: 1 ace, 2 two, 3..13) and column (suit: 3 lowest, then 0, 1, 2). */
	private static CardGroup group(int... rowColumn) {
		CardGroup g = new CardGroup();
		// Values are read two at a time as row then column, and the sort test shows the cards in
		// order after these addItem calls.
		for (int i = 0; i < rowColumn.length; i += 2)
			g.addItem(new Card((byte) rowColumn[i], (byte) rowColumn[i + 1]));
		return g;
	}

	@Test
	public void setsAreClassifiedAndBrokenSetsRefused() {
		assertEquals(1, group(3, 3).getType());
		assertEquals(2, group(7, 0, 7, 1).getType());
		assertEquals(0, group(7, 0, 8, 1).getType());
		assertEquals(3, group(9, 0, 9, 1, 9, 2).getType());
		assertEquals(4, group(5, 0, 5, 1, 5, 2, 5, 3).getType());
		// King, queen and ace make a run (queen to ace), but king, ace and two give 0, so a run
		// does not pass from ace to two.
		assertEquals(5, group(13, 0, 12, 1, 1, 2).getType());
		assertEquals(0, group(13, 0, 1, 1, 2, 2).getType());
		assertEquals(0, group(3, 0, 4, 1, 6, 2).getType());
		assertEquals(6, group(3, 0, 3, 1, 4, 0, 4, 1, 5, 0, 5, 1).getType());
		assertEquals(7, group(3, 0, 3, 1, 4, 0, 4, 1, 5, 0, 5, 1, 6, 0, 6, 1).getType());
		assertEquals(0, group(3, 0, 3, 1, 4, 0, 4, 1, 6, 0, 6, 1).getType());
		// Six pairs of ranks 3, 5, 7, 9, 11 and 13, none next to another, still give 9.
		assertEquals(9, group(3, 0, 3, 1, 5, 0, 5, 1, 7, 0, 7, 1, 9, 0, 9, 1, 11, 0, 11, 1, 13, 0, 13, 1).getType());
	}

	@Test
	public void cardsSortFromThreeToTwoThenBySuit() {
		// The three 3s come first, column 3 before column 0 and column 2 last, then the ace, then
		// the two.
		CardGroup g = group(2, 0, 1, 0, 3, 0, 3, 2, 3, 3);
		assertEquals(3, g.get(0).row);
		assertEquals(3, g.get(0).column);
		assertEquals(2, g.get(2).column);
		assertEquals(1, g.get(3).row);
		assertEquals(2, g.get(4).row);
	}

	@Test
	public void aPlayMustMatchTheShapeAndTopTheLastOne() {
		assertTrue(group(2, 3).beats(group(1, 2)));
		assertFalse(group(1, 2).beats(group(2, 3)));
		assertTrue(group(7, 2, 7, 3).beats(group(7, 0, 7, 1)));
		assertFalse(group(7, 0, 7, 1).beats(group(7, 2, 7, 3)));
		assertTrue(group(4, 0, 5, 0, 6, 0).beats(group(3, 2, 4, 2, 5, 2)));
		// A four-card run loses to a three-card one, because the length must match too.
		assertFalse(group(3, 0, 4, 0, 5, 0, 6, 0).beats(group(4, 2, 5, 2, 6, 2)));
		assertFalse(group(9, 0, 9, 1).beats(group(8, 0)));
		assertFalse(group(9, 0, 10, 1).beats(group(8, 0, 8, 1)));
	}

	@Test
	public void chopsBeatTwosAndEachOther() {
		CardGroup threePairs = group(3, 0, 3, 1, 4, 0, 4, 1, 5, 0, 5, 1);
		CardGroup quad = group(5, 0, 5, 1, 5, 2, 5, 3);
		CardGroup fourPairs = group(8, 0, 8, 1, 9, 0, 9, 1, 10, 0, 10, 1, 11, 0, 11, 1);
		assertTrue(threePairs.beats(group(2, 2)));
		assertFalse(threePairs.beats(group(2, 2, 2, 1)));
		assertTrue(quad.beats(group(2, 2, 2, 1)));
		assertTrue(quad.beats(threePairs));
		assertFalse(quad.beats(fourPairs));
		assertTrue(fourPairs.beats(quad));
		assertFalse(group(4, 0, 4, 1, 4, 2, 4, 3).beats(quad));
	}

	@Test
	public void quickPickOffersTheLowestWinningSet() {
		CardGroup hand = group(4, 0, 5, 0, 6, 1, 7, 2, 9, 1, 9, 2, 12, 0);
		// Against the 5 of column 3, the lowest suit, the answer is the hand's 5 of column 0.
		CardGroup single = hand.findResponse(group(5, 3));
		assertEquals(1, single.size());
		assertEquals(5, single.get(0).row);
		assertEquals(0, single.get(0).column);
		CardGroup pair = hand.findResponse(group(9, 3, 9, 0));
		assertEquals(2, pair.size());
		assertEquals(9, pair.get(0).row);
		CardGroup run = hand.findResponse(group(3, 0, 4, 1, 5, 2));
		assertEquals(3, run.size());
		// The hand holds 4, 5, 6 and 7, and the lowest run, 4 to 6, is offered.
		assertEquals(4, run.get(0).row);
		assertEquals(6, run.get(2).row);
		assertEquals(0, hand.findResponse(group(10, 0, 10, 1, 10, 2)).size());
		assertEquals(0, hand.findResponse(group(2, 2)).size());
		// A null last play gives an empty group, not null.
		assertEquals(0, hand.findResponse(null).size());
	}
}
