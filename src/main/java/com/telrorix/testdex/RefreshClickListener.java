package com.telrorix.testdex;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {

    final MatchDetailFragment owner;

    RefreshClickListener(MatchDetailFragment m) {
        this.owner = m;
    }

    @Override
    public final void onClick(View v) {
        // Only toggles the score ratio widget's visibility.
        MatchDetailFragment.toggleWidgetVisibility(this.owner.scoreRatioWidget);
    }
}
