/*
 * Handles incoming cloud messages on the IntentService worker thread. Only intents whose message
 * type is "gcm" and whose extras are non-empty become a notification. It is built from the Message
 * and Title extras and opens DangnhapActivity when tapped. Every intent, shown or not, is passed
 * to GCMBroadcastReceiver.completeWakefulIntent at the end.
 */
package talmelin.gamehd;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.brinelor.gamefun.choibaionline.R;

import com.telrorix.testdex.GcmHelper;

public class GCMIntentService extends IntentService {
	private NotificationManager notificationManager;

	public GCMIntentService() {
		super("GCMIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GcmHelper.initialize(this);
		String messageType = GcmHelper.getMessageType(intent);

		// Any other message type, or empty extras, produces no notification.
		if (!extras.isEmpty() && !"send_error".equals(messageType)
				&& !"deleted_messages".equals(messageType) && "gcm".equals(messageType)) {
			String message = extras.getString("Message");
			String title = extras.getString("Title");

			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

			// A missing Title falls back to the app name; a missing Message leaves the text null.
			if(title == null) title = getString(R.string.app_name);

			Intent i = new Intent(this, DangnhapActivity.class);
			// Android 12 and later refuse a PendingIntent that names no mutability.
			PendingIntent intent2 = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_IMMUTABLE);
			Notification.Builder build;
			// Channels exist only from API 26; creating the "messages" id again on each message
			// adds no second channel.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				notificationManager.createNotificationChannel(new NotificationChannel("messages",
						getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
				build = new Notification.Builder(this, "messages");
			} else {
				build = new Notification.Builder(this);
			}
			build.setSmallIcon(com.brinelor.gamefun.choibaionline.R.drawable.icon)
					.setAutoCancel(true)
					.setContentTitle(title)
					.setStyle(new Notification.BigTextStyle().bigText(message))
					.setContentText(message);
			build.setContentIntent(intent2);
			// The fixed id 1 makes each new message replace the previous notification instead of
			// stacking.
			notificationManager.notify(1, build.build());
		}
		// Runs for every intent, including those that were ignored above.
		GCMBroadcastReceiver.completeWakefulIntent(intent);
	}
}
