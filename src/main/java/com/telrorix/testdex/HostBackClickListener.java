package com.telrorix.testdex;

import android.view.View;

/**
 * The header's back button: the same as the device's Back on the soccer screens.
 */
final class HostBackClickListener implements View.OnClickListener {
    final HostActivity activity;

    HostBackClickListener(HostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
