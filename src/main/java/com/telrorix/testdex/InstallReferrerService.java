/*
 * Handles intents on the IntentService worker thread. It stores the "referrer" extra through
 * ReferrerStore, then passes the same intent to ReferrerReceiver.onReceive. The context field is
 * used when it is set; otherwise the application context is used.
 */
package com.telrorix.testdex;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public final class InstallReferrerService extends IntentService {
	
	Context context;
	ReferrerReceiver referrerReceiver = null;

	@Override
	protected final void onHandleIntent(Intent intent) {
		String str = intent.getStringExtra("referrer");
        Context context = (this.context != null) ? this.context : getApplicationContext();
		ReferrerStore.saveReferrer(context, str);
		if (referrerReceiver == null) {
			referrerReceiver = new ReferrerReceiver();
		}
		ReferrerReceiver.onReceive(context, intent);
	}

	public InstallReferrerService() {
		// IntentService uses this name for its worker thread.
		super("InstallReferrerService");
	}
}
