package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a match's odds (command 24, sub-type 2) into the five widgets of the open match page, then
 * hides the cells that got no odds.
 */
final class PaymentOptionsLoadedTask implements Runnable {
    final HostActivity host;
    private final List<Counter> odds;

    PaymentOptionsLoadedTask(HostActivity host, ArrayList odds) {
        this.host = host;
        this.odds = odds;
    }

    @Override
    public final void run() {
        BettingFragment fragment = (BettingFragment) this.host.detailFragment;
        if (fragment == null || fragment.allMatchResultWidget == null) {
            return;
        }
        fragment.allMatchResultWidget.applyOdds(this.odds);
        fragment.firstHalfResultWidget.applyOdds(this.odds);
        fragment.totalGoalWidget.addBets(this.odds);
        fragment.scoreRatioWidget.applyResults(this.odds);
        fragment.chapBongWidget.setBets(this.odds);
        fragment.allMatchResultWidget.hideUnplayable();
        fragment.firstHalfResultWidget.hideUnplayable();
        fragment.totalGoalWidget.clearSelections();
        fragment.scoreRatioWidget.clearAllLayouts();
        fragment.chapBongWidget.clearSelections();
    }
}
