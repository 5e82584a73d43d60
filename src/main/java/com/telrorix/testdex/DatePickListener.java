/*
 * Turns a date picked in a DatePickerDialog into a Date and posts a DateRequestRunnable for it
 * through the owning MessageSink.
 */
package com.telrorix.testdex;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

final class DatePickListener implements DatePickerDialog.OnDateSetListener {
    final MessageSink owner;

    DatePickListener(MessageSink owner) {
        this.owner = owner;
    }

    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        MessageSink sink = this.owner;
        // createDate takes day, month and year, the reverse of the callback's order.
        Date date = MessageSink.createDate(dayOfMonth, month, year);
        sink.postRunnable(new DateRequestRunnable(sink, date));
    }
}
