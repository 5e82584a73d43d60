/*
 * Gives each thread its own SimpleDateFormat and Calendar through ThreadLocal subclasses that
 * create them lazily.
 */
package com.telrorix.testdex;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DateFormats {
	public static final ThreadLocal<SimpleDateFormat> dateTimeFormat;
	public static final ThreadLocal<Calendar> calendar;

	static {
		dateTimeFormat = new SimpleDateFormatLocal();
		calendar = new CalendarThreadLocal();
	}
}
