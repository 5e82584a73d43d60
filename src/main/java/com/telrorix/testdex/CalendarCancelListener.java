/*
 * Fires an onCalendarEventCanceled event with an empty JSON payload when the user clicks the
 * dialog button.
 */
package com.telrorix.testdex;

import android.content.DialogInterface;

import org.json.JSONObject;

final class CalendarCancelListener
        implements DialogInterface.OnClickListener {

    final CalendarEventData event;

    CalendarCancelListener(CalendarEventData calendarEventData) {
        this.event = calendarEventData;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Reaches the environment through the event data's host.
        this.event.host.fireEvent("onCalendarEventCanceled", new JSONObject());
    }
}
