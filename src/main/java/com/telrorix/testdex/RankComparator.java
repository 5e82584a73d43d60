/*
 * Orders results by group, 1 first, then 2, then 0, and within the same group by points, highest
 * first. Other pairs of different groups, such as 3 against 0, compare as equal. Example: group 2
 * with 50 points comes before group 0 with 90.
 */
package com.telrorix.testdex;

import java.util.Comparator;

public final class RankComparator implements Comparator {
	public int compare(Object first, Object second) {
		PlayerResult pom1 = (PlayerResult)first;
		PlayerResult pom2 = (PlayerResult)second;
		int status1 = pom1.group;
		int status2 = pom2.group;
		int points1 = pom1.points;
		int points2 = pom2.points;

		if(status1 == status2) {
			if (points1 > points2)
                return -1;
            else if (points1 == points2)
                return 0;
            else if (points1 < points2)
                return 1;
		} else {
			if(status1 == 1)
				return -1;
			else if(status2 == 1)
				return 1;

			if(status1 == 2 && status2 == 0)
				return -1;
			else if(status1 == 0 && status2 == 2)
				return 1;				
		}

		return 0;
	}
}
