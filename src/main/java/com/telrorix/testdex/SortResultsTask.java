/*
 * Sorts a list of matches with MatchStartTimeComparator and puts it into the host's current
 * MatchListFragment. The list becomes the static MatchListFragment.matches and backs a new
 * MatchListAdapter. A non-empty list starts the adapter's refresh; an empty list stops it, removes
 * the adapter and shows the empty view. Nothing happens while the host has no current fragment.
 */
package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class SortResultsTask implements Runnable{
    final HostActivity host;
    private final List items;

    SortResultsTask(HostActivity type, ArrayList list){
        host = type;
        // The list is stored by reference, so sorting in run reorders the caller's list.
        items = list;
    }

    @Override
    public final void run(){
        if (host.currentFragment != null) {
            Collections.sort(items, new MatchStartTimeComparator());
            // The cast assumes the current fragment is a MatchListFragment; any other type throws
            // ClassCastException.
            MatchListFragment fragment = (MatchListFragment)host.currentFragment;
            // matches is static, so every MatchListFragment sees this list.
            MatchListFragment.matches = items;
            fragment.adapter = new MatchListAdapter(fragment.getActivity(), MatchListFragment.matches);
            fragment.matchList.setAdapter(fragment.adapter);
            if (MatchListFragment.matches != null && MatchListFragment.matches.size() > 0) {
                fragment.adapter.startRefresh();
                return;
            }
            // nothing to show: detach the adapter and fall back to the empty view
            fragment.adapter.stopRefresh();
            fragment.matchList.setAdapter(null);
            fragment.matchList.setEmptyView(fragment.emptyView);
        }
    }
}
