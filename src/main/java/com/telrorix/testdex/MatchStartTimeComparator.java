/*
 * Orders matches by start time, earliest first, comparing the long values directly; equal times
 * give 0. Passing anything other than a Match throws ClassCastException.
 */
package com.telrorix.testdex;

import java.util.Comparator;

public final class MatchStartTimeComparator implements Comparator
{
	public int compare(Object obj1, Object obj2)
	{
		Match m1 = (Match) obj1;
		Match m2 = (Match) obj2;
		
		//ascending order
		if (m1.startTime > m2.startTime)
        {
            return 1;
        }
		else if (m1.startTime < m2.startTime)
        {
            return -1;
        }
         else
        {
            return 0;
        }
	}
}
