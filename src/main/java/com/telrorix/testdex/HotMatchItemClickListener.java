package com.telrorix.testdex;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles taps in the hot-match list. It first stops the match adapter's refresh, then passes the
 * tapped match to the fragment's listener when one is set.
 */
final class HotMatchItemClickListener implements AdapterView.OnItemClickListener
{
    final TournamentFragment fragment;
    
    HotMatchItemClickListener(final TournamentFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        if (this.fragment.hotMatchAdapter != null) {
            this.fragment.hotMatchAdapter.stopRefresh();
        }
        if (this.fragment.listener == null) {
            return;
        }
        // No entry exists at index hotMatches.size(), so a tap at that position selects nothing
        // instead of calling get out of range; for example, with 4 matches a tap at position 4 is
        // ignored.
        if (n != this.fragment.hotMatches.size()) {
            this.fragment.listener.onMatchSelected(this.fragment.hotMatches.get(n));
        }
    }
}
