/*
 * ThreadLocal whose first get on each thread creates a day-month-year formatter that includes
 * milliseconds.
 */
package com.telrorix.testdex;

import java.text.SimpleDateFormat;

final class SimpleDateFormatLocal extends ThreadLocal {
	@Override
	protected final Object initialValue() {
		return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");
	}
}
