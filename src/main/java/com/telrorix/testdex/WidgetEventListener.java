/*
 * Passes selection changes from the football widget to the owning BettingFragment. Both selections
 * are forwarded under the Chapbong detail type.
 */
package com.telrorix.testdex;

import archer.client.widget.BaseFootballWidget;

final class WidgetEventListener implements BaseFootballWidget.OnItemSelectedListener {
    final BettingFragment owner;

    WidgetEventListener(BettingFragment instance) {
        this.owner = instance;
    }

    @Override
    public final void onSelectionChanged(BetSelection paramMapCell1, BetSelection paramMapCell2) {
        this.owner.selectDetailType(BettingFragment.DetailType.Chapbong, paramMapCell1, paramMapCell2);
    }
}
