/*
 * Click handler that toggles the visibility of the owning BettingFragment's chapBongWidget through
 * the fragment's static helper.
 */
package com.telrorix.testdex;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {
    final BettingFragment owner;
    ButtonClickListener(BettingFragment ownerActivity) {
        this.owner = ownerActivity;
    }
    @Override
    public final void onClick(View view) {
        BettingFragment.toggleWidgetVisibility(owner.chapBongWidget);
    }
}
