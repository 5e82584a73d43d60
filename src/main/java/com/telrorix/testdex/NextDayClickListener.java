/*
 * Each click moves the picker's selected date one day forward and posts a DateRequestRunnable for
 * the new date through the picker.
 */
package com.telrorix.testdex;

import android.view.View;

import java.util.Calendar;
import java.util.Date;

final class NextDayClickListener implements View.OnClickListener {

	
	final MessageSink picker;


	NextDayClickListener(MessageSink showDates) {
		super();
		picker = showDates;
	}


	@Override
	public final void onClick(final View view) {
		Date date = picker.selectedDate;
		Calendar cal = DateFormats.calendar.get();
        cal.setTime(date);
        // Calendar.DATE addition rolls months and years over, so 31 December becomes 1 January of
        // the next year.
        cal.add(Calendar.DATE, 1);
		picker.postRunnable(new DateRequestRunnable(picker, cal.getTime()));
	}
}
