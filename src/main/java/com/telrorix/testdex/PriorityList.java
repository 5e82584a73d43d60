/*
 * Inserts each card before the first card whose row is not lower.
 */
package com.telrorix.testdex;

public final class PriorityList extends TicketList {
	
	@Override
	public final void addItem(Card card) {
		for (int i = 0; i < size(); i++)
			if (((Card)get(i)).row >= card.row) {
				add(i, card);
				return;
			}
		
		add(card);
	}
}
