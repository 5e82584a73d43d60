/*
 * Sets a new LotteryBetAdapter, built from the given items and the owner's current tab, on the
 * owner's list view, replacing the adapter it had.
 */
package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.List;

final class SetAdapterRunnable implements Runnable {
    final StatisticsActivity owner;
    private final List items;

    SetAdapterRunnable(StatisticsActivity owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        LotteryBetAdapter adapter = new LotteryBetAdapter(this.owner, this.items, this.owner.currentTab);
        this.owner.listView.setAdapter(adapter);
    }
}
