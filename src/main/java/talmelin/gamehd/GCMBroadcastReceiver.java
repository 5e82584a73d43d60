package talmelin.gamehd;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

/**
 * Receives a push message and hands it to GCMIntentService, keeping the device awake until the
 * service calls completeWakefulIntent with the intent it was given.
 */
public class GCMBroadcastReceiver extends BroadcastReceiver {
	private static final String WAKE_LOCK_ID = "talmelin.gamehd.wakelockid";
	/** The longest a push keeps the device awake if its service never completes it. */
	private static final long WAKE_LOCK_TIMEOUT_MS = 60 * 1000;
	private static final SparseArray<PowerManager.WakeLock> wakeLocks = new SparseArray<PowerManager.WakeLock>();
	private static int nextId = 1;

	@Override
	public void onReceive(Context context, Intent intent) {
		synchronized (wakeLocks) {
			int id = nextId++;
			Intent service = new Intent(intent)
					.setComponent(new ComponentName(context, GCMIntentService.class))
					.putExtra(WAKE_LOCK_ID, id);
			if (context.startService(service) == null) {
				return;
			}
			PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "gcm:" + id);
			wakeLock.setReferenceCounted(false);
			wakeLock.acquire(WAKE_LOCK_TIMEOUT_MS);
			wakeLocks.put(id, wakeLock);
		}
		setResultCode(Activity.RESULT_OK);
	}

	/** Releases the wake lock taken for this intent; false if it did not come through onReceive. */
	public static boolean completeWakefulIntent(Intent intent) {
		int id = intent.getIntExtra(WAKE_LOCK_ID, 0);
		if (id == 0) {
			return false;
		}
		synchronized (wakeLocks) {
			PowerManager.WakeLock wakeLock = wakeLocks.get(id);
			if (wakeLock != null) {
				wakeLock.release();
				wakeLocks.remove(id);
			}
			return true;
		}
	}
}
