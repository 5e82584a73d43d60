/*
 * Plain mutable holder of a date, name, count, index, description and enabled flag, with no
 * behavior.
 */
package com.telrorix.testdex;

import java.util.Date;

public final class DateRecord {
	public Date date;
	public String name;
	public int count;
	public int index;

	public String description;
	public boolean enabled;
}
