/*
 * Gives each thread its own lazily created default Calendar instance.
 */
package com.telrorix.testdex;

import java.util.Calendar;

// Thread-local calendar instance
final class CalendarThreadLocal extends ThreadLocal<Calendar> {
	@Override
	protected final Calendar initialValue() {
		return Calendar.getInstance();
	}
}
