// Stand-in for Google Analytics v3's internals (analytics is not rebuilt): tells the service manager when the
// network comes and goes, and dispatches when the radio powers up.
package com.telrorix.testdex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

final class ConnectivityReceiver extends BroadcastReceiver {
    private final BaseTracker tracker;

    ConnectivityReceiver(BaseTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            tracker.setConnected(!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
        } else {
            tracker.dispatchNow();
        }
    }
}
