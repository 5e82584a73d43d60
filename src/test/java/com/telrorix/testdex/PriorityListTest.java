package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Liêng (id 6): the three cards are kept in rank order, which the Sáp and Liêng checks read. */
public class PriorityListTest {

	@Test
	public void cardsKeepAscendingRowsWithTheAceFirst() {
		PriorityList hand = new PriorityList();
		hand.addItem(new Card((byte) 12, (byte) 0));
		hand.addItem(new Card((byte) 1, (byte) 1));
		hand.addItem(new Card((byte) 13, (byte) 2));
		hand.addItem(new Card((byte) 12, (byte) 3));
		assertEquals(1, hand.get(0).row);
		assertEquals(12, hand.get(1).row);
		assertEquals(13, hand.get(3).row);
	}
}
