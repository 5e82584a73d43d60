/*
 * Holds fixed lookup arrays. Because they are public static, final fixes only the array
 * references, so other code can still change the entries.
 */
package com.telrorix.testdex;

public final class LotteryTables
{
	public final static int[]	numbers		= { 30, 43, 15, 7, 30, 28, 43, 90, 28, 90, 30, 20, 43, 90, 43, 25, 30, 20,
			30, 90, 28, 30, 90, 28											};
	/**
	 * Has 24 entries, the same count as numbers, and each value lies between 0 and 9.
	 */
	public final static int[]	indexMap	= { 1, 2, 8, 9, 1, 5, 3, 0, 4, 0, 1, 6, 2, 0, 3, 7, 1, 6, 1, 0, 4, 1, 0,
			5																};
	public final static int[]	chipValues	= { 2, 5, 10, 10, 15, 15, 20, 30, 50, 100 };
	public final static int[]	amounts		= { 200, 500, 1000, 3000 };
	public final static int[]	durations	= { 600, 1200, 3600, 7200 };
}
