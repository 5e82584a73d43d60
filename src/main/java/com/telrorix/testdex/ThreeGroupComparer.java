/*
 * Treats a 13-card list as a 3-card group followed by two 5-card groups, each built as a
 * PokerHand, and checks their relative strength.
 */
package com.telrorix.testdex;

public final class ThreeGroupComparer extends TicketList {
	int[] cards = new int[15];
	int[] groupCountsA = new int[2];
	int[] groupCountsB = new int[2];
	
	public final PokerHand buildGroup(int index) {
		PokerHand hand = new PokerHand();
		int[] bounds = new int[4];
		bounds[1] = 3;
		bounds[2] = 8;
		bounds[3] = 13;
		// index must be 0, 1 or 2; for 1 the loop copies cards 3 through 7.
		for (int i = bounds[index]; i < bounds[index+1]; i++) {
			hand.addItem((Card)get(i));
		}
		
		return hand;
	}
	
	// True when a group ranks above the group that follows it.
	public final boolean isOutOfOrder() {
		PokerHand first = buildGroup(0);
		PokerHand second = buildGroup(1);
		PokerHand third = buildGroup(2);
		int firstRank = first.getHandType();
		int secondRank = second.getHandType();
		// Hand type decides first, and compareByType is used only for equal types; a positive
		// result means the first group beats the second.
		if ((firstRank > secondRank ? 1 : firstRank == secondRank ? first.compareByType(firstRank, second) : -1) > 0)
			return true;
		int middleRank = second.getHandType();
		int thirdRank = third.getHandType();
		return (middleRank > thirdRank ? 1 : middleRank == thirdRank ? second.compareByType(middleRank, third) : -1) > 0;
	}
}
