package com.telrorix.testdex;

import android.view.View;

/**
 * Forwards every click on the bound view to the activity's back navigation (dismissProgress).
 */
final class ViewClickListener implements View.OnClickListener {
    final FriendListActivity activity;

    ViewClickListener(final FriendListActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onClick(final View view) {
        this.activity.dismissProgress();
    }
}
