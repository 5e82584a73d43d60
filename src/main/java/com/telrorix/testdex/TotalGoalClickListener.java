/*
 * Holds the BettingFragment it was built for and, on each click, passes that fragment's
 * totalGoalWidget to the static toggleWidgetVisibility helper.
 */
package com.telrorix.testdex;

import android.view.View;

final class TotalGoalClickListener implements View.OnClickListener {
    final BettingFragment owner;

    TotalGoalClickListener(BettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Only toggles the total goals widget's visibility.
        BettingFragment.toggleWidgetVisibility(this.owner.totalGoalWidget);
    }
}
