/*
 * Passes the football widget's selection callback on to BettingFragment. It forwards both
 * selections unchanged, always with the Tisobong detail type.
 */
package com.telrorix.testdex;

import archer.client.widget.BaseFootballWidget;

final class FootballWidgetListener implements BaseFootballWidget.OnItemSelectedListener
{
    final BettingFragment owner;
    
    FootballWidgetListener(final BettingFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onSelectionChanged(final BetSelection mapCell, final BetSelection mapCell2) {
        this.owner.selectDetailType(BettingFragment.DetailType.Tisobong, mapCell, mapCell2);
    }
}
