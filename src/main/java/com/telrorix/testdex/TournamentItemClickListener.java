/*
 * Handles taps in the tournament strip. It stops the hot-match refresh, then reports the tapped
 * tournament to the fragment's selectListener.
 */
package com.telrorix.testdex;

import android.view.View;
import android.widget.AdapterView;

final class TournamentItemClickListener implements AdapterView.OnItemClickListener
{
    final TournamentFragment fragment;
    
    TournamentItemClickListener(final TournamentFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        if (this.fragment.hotMatchAdapter != null) {
            this.fragment.hotMatchAdapter.stopRefresh();
        }
        NamedValue namedValue;
        // A position equal to the list size has no entry and is reported as null; for example,
        // with 3 tournaments, position 3 gives null.
        if (n == this.fragment.tournaments.size()) {
            namedValue = null;
        }
        else {
            namedValue = this.fragment.tournaments.get(n);
        }
        // selectListener must be set, since it is called without a null check.
        this.fragment.selectListener.onTournamentSelected(namedValue);
    }
}
