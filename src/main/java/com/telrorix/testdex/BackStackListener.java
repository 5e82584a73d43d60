package com.telrorix.testdex;

import android.support.v4.app.FragmentManager;

/**
 * Keeps the right panel (the bet slip) shown only while a tournament or match page is stacked.
 */
final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    final HostActivity activity;

    BackStackListener(HostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackStackChanged() {
        HostActivity.showPanels(this.activity, this.activity.fragmentManager.getBackStackEntryCount() > 0);
    }
}
