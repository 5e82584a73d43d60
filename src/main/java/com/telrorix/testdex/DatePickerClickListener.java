/*
 * Opens a date picker preset to the sink's selected date, and the sink's dateSetListener receives
 * the choice.
 */
package com.telrorix.testdex;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

final class DatePickerClickListener
        implements View.OnClickListener {
    final MessageSink fragment;

    DatePickerClickListener(MessageSink sink) {
        fragment = sink;
    }

    @Override
    public final void onClick(View v) {
        Calendar c = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, zero-based MONTH and DAY_OF_MONTH, the values
        // DatePickerDialog expects.
        c.setTime(fragment.selectedDate);
        new DatePickerDialog(fragment,
                fragment.dateSetListener, c.get(1), c.get(2), c.get(5))
                .show();
    }
}
