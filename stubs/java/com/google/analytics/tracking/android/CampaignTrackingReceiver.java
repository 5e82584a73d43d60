// Stand-in for Google Analytics v3's CampaignTrackingReceiver (analytics is not rebuilt): as the real
// receiver does, it hands the install referrer to the campaign service that the manifest registers
// (com.telrorix.testdex.InstallReferrerService), which stores and reports it.
package com.google.analytics.tracking.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telrorix.testdex.InstallReferrerService;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if ("com.android.vending.INSTALL_REFERRER".equals(intent.getAction()) && referrer != null) {
            context.startService(new Intent(context, InstallReferrerService.class).putExtra("referrer", referrer));
        }
    }
}
