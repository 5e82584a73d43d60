/*
 * Moves the owner's selected date back one day and posts a DateRequestRunnable for it through the
 * owning MessageSink.
 */
package com.telrorix.testdex;

import android.view.View;

import java.util.Calendar;
import java.util.Date;

final class PreviousDayClickListener implements View.OnClickListener {
    final MessageSink owner;

    PreviousDayClickListener(MessageSink owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View paramView) {
        MessageSink sink = this.owner;
        Date date = this.owner.selectedDate;
        Calendar calendar = DateFormats.calendar.get();
        calendar.setTime(date);
        // Calendar.add also rolls the month and year, so 1 March becomes the last day of February.
        calendar.add(Calendar.DATE, -1);
        date = calendar.getTime();
        sink.postRunnable(new DateRequestRunnable(sink, date));
    }
}
