/*
 * A click handler that starts GameActivity3 from the host activity with an explicit intent that
 * carries no extras.
 */
package com.telrorix.testdex;

import android.content.Intent;
import android.view.View;

/**
 * Opens the soccer bet statistics.
 */
final class StatsClickListener implements View.OnClickListener {
    final HostActivity activity;

    StatsClickListener(HostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, GameActivity3.class));
    }
}
