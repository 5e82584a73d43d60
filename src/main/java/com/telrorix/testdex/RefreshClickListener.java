/*
 * Click listener that passes the owner fragment's scoreRatioWidget to
 * BettingFragment.toggleWidgetVisibility on every click.
 */
package com.telrorix.testdex;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {

    final BettingFragment owner;

    RefreshClickListener(BettingFragment m) {
        this.owner = m;
    }

    @Override
    public final void onClick(View v) {
        BettingFragment.toggleWidgetVisibility(this.owner.scoreRatioWidget);
    }
}
