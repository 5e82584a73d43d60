/*
 * Runs with both lists already built by the caller and touches only views and adapters.
 */
package com.telrorix.testdex;

import java.util.ArrayList;

/**
 * Shows the tournaments and hot matches (command 24, sub-type 0) on the tournament page, and
 * starts the hot matches' countdowns.
 */
final class PaymentListsLoadedTask implements Runnable {
    final HostActivity host;
    private final ArrayList<NamedValue> tournaments;
    private final ArrayList<Match> hotMatches;

    PaymentListsLoadedTask(HostActivity host, ArrayList tournaments, ArrayList hotMatches) {
        this.host = host;
        this.tournaments = tournaments;
        this.hotMatches = hotMatches;
    }

    @Override
    public final void run() {
        TournamentFragment fragment = (TournamentFragment) this.host.tournamentFragment;
        // With no fragment, or an adapter not yet set, the lists are dropped and nothing is shown.
        if (fragment == null || fragment.tournamentAdapter == null) {
            return;
        }
        // The fragment's own list objects are cleared and refilled rather than replaced, and each
        // adapter is then notified.
        fragment.tournaments.clear();
        fragment.tournaments.addAll(this.tournaments);
        fragment.tournamentAdapter.notifyDataSetChanged();
        fragment.hotMatches.clear();
        fragment.hotMatches.addAll(this.hotMatches);
        fragment.hotMatchAdapter.notifyDataSetChanged();
        // The choice depends only on the hot matches: an empty hot list sets the empty view on
        // tournamentList, even when tournaments arrived.
        if (this.hotMatches.size() > 0) {
            fragment.hotMatchAdapter.startRefresh();
        } else {
            fragment.tournamentList.setEmptyView(fragment.emptyView);
        }
    }
}
