/*
 * Forwards each selection change from a BaseFootballWidget to the betting fragment's
 * selectDetailType with DetailType.Tongsobong, passing both the old and the new selection.
 */
package com.telrorix.testdex;

import archer.client.widget.BaseFootballWidget;

final class TotalGoalsSelectionListener implements BaseFootballWidget.OnItemSelectedListener {
		final BettingFragment owner;
		
		TotalGoalsSelectionListener(BettingFragment owner) {
			this.owner = owner;
		}
		
		@Override
		public final void onSelectionChanged(BetSelection old, final BetSelection selection) {
			owner.selectDetailType(BettingFragment.DetailType.Tongsobong, old, selection);
		}
}
