// Stand-in for Google Analytics v3's campaign report (analytics is not rebuilt): it only logs the
// install referrer that the real tracker would send with its next hit.
package com.telrorix.testdex;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class ReferrerReceiver {
    static void onReceive(Context context, Intent intent) {
        Log.i("CampaignTracking", "referrer: " + intent.getStringExtra("referrer"));
    }
}
