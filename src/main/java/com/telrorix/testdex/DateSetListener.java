/*
 * Date picker callback for ProfileInfoFragment. It stores the picked date on the fragment and,
 * when the birthday field exists, shows the date as day-month-year.
 */
package com.telrorix.testdex;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final ProfileInfoFragment host;

    DateSetListener(ProfileInfoFragment owner) {
        this.host = owner;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The deprecated Date constructor takes the year minus 1900 and a 0-based month, matching
        // DatePicker; for example, 2000, 4, 9 shows as 09-05-2000.
        host.pickedBirthday = new Date(year - 1900, month, day);
        // The date is stored even when there is no text field to show it in.
        if (host.birthdayText != null) {
            TextView dateField = host.birthdayText;
            Date dob = host.pickedBirthday;
            String formatted = new SimpleDateFormat("dd-MM-yyyy").format(dob);
            dateField.setText(formatted);
        }
    }
}
