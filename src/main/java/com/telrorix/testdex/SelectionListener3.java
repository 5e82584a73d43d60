package com.telrorix.testdex;

import archer.client.widget.BaseFootballWidget;

final class SelectionListener3 implements BaseFootballWidget.OnItemSelectedListener {
		final MatchDetailFragment owner;
		
		SelectionListener3(MatchDetailFragment owner) {
			this.owner = owner;
		}
		
		@Override
		public final void onSelectionChanged(BetSelection old, final BetSelection selection) {
			// Forwards both the previous and the new selection, tagged with DetailType.Tongsobong.
			owner.selectDetailType(MatchDetailFragment.DetailType.Tongsobong, old, selection);
		}
}
