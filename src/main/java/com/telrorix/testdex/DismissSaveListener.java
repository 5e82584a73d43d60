/*
 * When the dialog is dismissed, records today's date and the EventDialog.showOnLaunch choice under
 * showPopupEvent in the private ArcherPrefsFile preferences.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

final class DismissSaveListener implements DialogInterface.OnDismissListener {
	final HomeActivity.NewsPopupTask outer;
	
	DismissSaveListener(HomeActivity.NewsPopupTask task) {
		outer = task;
	}

	public final void onDismiss(DialogInterface dialog) {		
		Context context = outer.homeActivity;
		boolean showOnLaunch = EventDialog.showOnLaunch;
		SharedPreferences prefs = context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
		Date now = Calendar.getInstance().getTime();
		// The date is day-month-four-digit-year in the default locale; commit writes
		// synchronously.
		String date = new SimpleDateFormat("dd-MM-yyyy").format(now);
		int flag = showOnLaunch ? 1 : 0;
		
		// stored as "<date>;<0|1>"
		prefs.edit()
				.putString("showPopupEvent", date + ";" + flag)
				.commit();
	}
}
