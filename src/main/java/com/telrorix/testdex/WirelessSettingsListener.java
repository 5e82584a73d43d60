/*
 * Dialog result callback that opens the system wireless settings screen only when the selection
 * equals DialogHelper.TYPE_CONFIRM; any other selection does nothing.
 */
package com.telrorix.testdex;

import android.content.Intent;

final class WirelessSettingsListener implements DialogHelper.ResultListener {
    final AuthBaseActivity activity;

    WirelessSettingsListener(AuthBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(int selection) {
        if (selection == DialogHelper.TYPE_CONFIRM) {
            activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
        }
    }
}
