/*
 * A click handler that starts GuideActivity from the host activity and passes the host's rulesUrl
 * under START_PAGE_URL_KEY.
 */
package com.telrorix.testdex;

import android.content.Intent;
import android.view.View;

/**
 * Opens the soccer betting rules page in the guide screen.
 */
final class RuleClickListener implements View.OnClickListener {
    final HostActivity activity;

    RuleClickListener(HostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, GuideActivity.class);
        // rulesUrl is read on each click rather than at construction, so a later change to it is
        // what gets sent.
        intent.putExtra("START_PAGE_URL_KEY", this.activity.rulesUrl);
        this.activity.startActivity(intent);
    }
}
