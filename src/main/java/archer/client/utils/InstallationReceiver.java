/*
 * Handles an install broadcast. It first passes the intent to the Analytics campaign receiver,
 * then parses the URL-decoded referrer extra as '&'-separated key=value pairs. cpid, subcp and
 * nick are each written to the "ArcherPrefsFile" preferences, with nick stored under
 * "recommender".
 */
package archer.client.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.analytics.tracking.android.CampaignTrackingReceiver;

import java.net.URLDecoder;

public class InstallationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent i) {
		final String INSTAL_REFERRER = "com.android.vending.INSTALL_REFERRER";
		// Any exception from the Analytics receiver ends handling before the referrer is parsed.
		try {
			// For Google Analytics.
			CampaignTrackingReceiver ctr = new CampaignTrackingReceiver();
			ctr.onReceive(context, i);

			Bundle extras = i.getExtras();
			if (extras != null)
				extras.containsKey(null);
		} catch (Exception ex) {
			return;
		}
		if (!i.getAction().equals(INSTAL_REFERRER))
			return;

		String referrer = i.getStringExtra("referrer");
		if (referrer==null || referrer.length()==0)
			return;

		try {
			// If decoding fails, the raw referrer is parsed as it is.
			referrer = URLDecoder.decode(referrer, "utf-8");
		} catch (Exception ignore) {
		}
		String[] splitString = referrer.split("&");
		for (String element : splitString) {
			String[] pairs = element.split("=");
			// One pair without exactly one '=' (for example "a=b=c" or "a=") stops all parsing, so
			// pairs after it are lost.
			if (pairs.length != 2)
				return;

			// Keys are matched case-insensitively; e.g. "cpid=12&nick=abc" stores cpid 12 and
			// recommender "abc".
			if (pairs[0].equalsIgnoreCase("cpid")) {
				int cpid;
				try {
					cpid = Integer.parseInt(pairs[1]);
				} catch (NumberFormatException e) {
					// A non-numeric cpid skips only that pair and keeps the loop going.
					continue;
				}
				SharedPreferences.Editor editor = context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE).edit();
				editor.putInt("cpid", cpid);
				editor.commit();

			} else if (pairs[0].equalsIgnoreCase("subcp")) {
				String subcp = pairs[1];
				SharedPreferences.Editor editor = context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE).edit();
				editor.putString("subcp", subcp);
				editor.commit();

			} else if (pairs[0].equalsIgnoreCase("nick")) {
				String nick = pairs[1];
				SharedPreferences.Editor editor = context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE).edit();
				editor.putString("recommender", nick);
				editor.commit();
			}

		}
	}
}
