/*
 * Picks the strongest card of a hand and scores the hand by the last digit of its rows' sum.
 */
package com.telrorix.testdex;

public final class CardHand4 extends TicketList {
	/**
	 * Column 1 ranks highest, then 2, then any other column but 0, then 0.
	 */
	private static byte priorityOf(byte paramByte) {
		switch (paramByte)
		{
			default:
				return 1;
			case 0:
				return 0;
			case 2:
				return 2;
			case 1:
		}
		return 3;
	}

	public static boolean isWeaker(Card a, Card b) {
		if (priorityOf(a.column) < priorityOf(b.column))
			return true;
		if (a.column == b.column)
		{
			// a row of 1 ranks as 10
			byte aVal = (a.row == 1) ? (byte) 10 : a.row;
			byte bVal = (b.row == 1) ? (byte) 10 : b.row;
			if (aVal < bVal)
				return true;
		}
		return false;
	}

	public final Card strongestCard() {
		Card card = get(0);
		for (int i = 1; i < size(); i++)
			if (isWeaker(card, get(i)))
				card = get(i);
		return card;
	}

	public final int handScore() {
		// E.g. rows 7, 9 and 4 sum to 20 and score 10.
		int sum = 0;
		for (Card position : this)
			sum += position.row;
		// last digit of the sum, where 0 counts as 10
		return (sum - 1) % 10 + 1;
	}
}
