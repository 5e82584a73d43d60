/*
 * An ArrayList of Card with a linear lookup by row and column. The lookup returns the first match
 * or null, and addItem simply appends.
 */
package com.telrorix.testdex;

import java.util.ArrayList;

@SuppressWarnings("serial")
public class TicketList extends ArrayList<Card>
{
	public final Card findItem(byte row, byte column)
	{
		for (int i = 0; i < size(); i++)
		{
			Card item = get(i);
			boolean accept = item.row == row && item.column == column;
			if (accept)
			{
				return get(i);
			}
		}
		return null;
	}

	public void addItem(Card item)
	{
		add(item);
	}
}
