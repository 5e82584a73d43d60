/*
 * Puts results with group 0 after all others, then sorts by points, highest first. Example: groups
 * 1 and 2 with points 5 and 9 put the 9 first. Beyond zero versus non-zero, group is ignored.
 */
package com.telrorix.testdex;

import java.util.Comparator;

public final class PointsComparator implements Comparator
{
	public int compare(Object obj1, Object obj2)
	{
		PlayerResult pom1 = (PlayerResult) obj1;
		PlayerResult pom2 = (PlayerResult) obj2;
		
		if(pom1.group == 0 && pom2.group != 0)
			return 1;
		if(pom2.group == 0 && pom1.group != 0)
			return -1;
		
		if(pom1.points > pom2.points)
            return -1;
		else if(pom1.points == pom2.points)
			return 0;
		else
			return 1;
	}
}
