/*
 * Ages every match in the adapter by one second, adding 1000 ms to updatedAt, then tells the
 * adapter to redraw; a null match list is skipped, but the redraw still happens.
 */
package com.telrorix.testdex;

import java.util.Iterator;

final class TimeIncrementTask implements Runnable {
    final MatchListAdapter.RefreshTask owner;

    TimeIncrementTask(MatchListAdapter.RefreshTask task) {
        this.owner = task;
    }

    @Override
    public final void run() {
        MatchListAdapter adapter = this.owner.adapter;
        if (adapter.matches != null) {
            Iterator<Match> iterator = adapter.matches.iterator();
            while (iterator.hasNext()) {
                iterator.next().updatedAt += 1000L;
            }
        }
        this.owner.adapter.notifyDataSetChanged();
    }
}
