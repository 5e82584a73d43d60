/*
 * Writes the picked match and the new fragment into shared HostActivity fields before the
 * transaction is committed, then refreshes the host's title and live buttons and queues a
 * FootballRequestTask for the same match.
 */
package com.telrorix.testdex;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.brinelor.gamefun.choibaionline.R;

/**
 * Opens a match: its odds page (BettingFragment) replaces the list, the slip listens to its picks,
 * and the odds are asked for.
 */
final class TournamentSelectListener implements MatchListFragment.MatchSelectListener {
    final HostActivity hActivity;

    TournamentSelectListener(HostActivity hostActivity) {
        this.hActivity = hostActivity;
    }

    @Override
    public final void onMatchSelected(Match match) {
        hActivity.selectedMatch = match;
        BettingFragment fragment = new BettingFragment();
        Bundle args = new Bundle();
        // The fragment gets the match id and both team names under these keys; the same match id
        // also goes into the request queued at the end.
        args.putInt("tranDauId", match.matchId);
        args.putString("nameTeam1", match.homeTeam);
        args.putString("nameTeam2", match.awayTeam);
        fragment.setArguments(args);
        // The host's oddsCallback is set before the fragment is added, so the first pick already
        // has a listener.
        fragment.selectionListener = hActivity.oddsCallback;
        hActivity.detailFragment = fragment;
        hActivity.currentFragment = fragment;
        FragmentTransaction trans = hActivity.fragmentManager.beginTransaction();
        // Because the replace is put on the back stack, pressing back pops it and restores the
        // fragment it replaced instead of leaving the activity.
        trans.addToBackStack("TranDau");
        trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        trans.replace(R.id.fl_maincontainer, fragment, "ChiTiet");
        trans.commit();
        hActivity.pageMode = 2;
        hActivity.updateTitle();
        hActivity.updateLiveButtons();
        hActivity.postRunnable(new FootballRequestTask(2, match.matchId));
    }
}
