/*
 * Handles tournament selection from TournamentFragment. A null selection opens an external web
 * page. Otherwise it records the choice, replaces the main container with a MatchListFragment on
 * the back stack, posts a task for the bet index, and refreshes the title and buttons.
 */
package com.telrorix.testdex;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentTransaction;

import com.brinelor.gamefun.choibaionline.R;

public final class ResultCallbackImpl
        implements TournamentFragment.TournamentSelectListener {

    final HostActivity hActivity;

    ResultCallbackImpl(HostActivity hostActivity) {
        hActivity = hostActivity;
    }

    @Override
    public final void onTournamentSelected(NamedValue data) {
        // A null selection opens a view intent for a fixed web address, then returns without
        // changing the activity's state.
        if (data == null) {
            Intent broswer = new Intent(Intent.ACTION_VIEW);
            broswer.setData(Uri.parse("http://m.livescore.com"));
            hActivity.startActivity(broswer);
            return;
        }
        // Stores the selection before the fragment swap and before the later steps that read
        // selectedBetIndex.
        hActivity.selectedTournament = data;
        hActivity.selectedBetIndex = data.value;
        // Show the match list fragment
        hActivity.currentFragment = new MatchListFragment();
        ( (MatchListFragment) hActivity.currentFragment).listener =
                hActivity.tournamentListener;
        FragmentTransaction trans =
                hActivity.fragmentManager.beginTransaction();
        // Putting the transaction on the back stack lets Back return to the tournament list.
        trans.addToBackStack("GiaiDau");
        trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        trans.replace(R.id.fl_maincontainer, hActivity.currentFragment, "TranDau");
        trans.commit();
        // Passes the index just taken from data.value.
        HostActivity.postBetIndexTask(hActivity, hActivity.selectedBetIndex);
        // Page mode is set before updateTitle and updateLiveButtons run.
        hActivity.pageMode = 1;
        hActivity.updateTitle();
        hActivity.updateLiveButtons();
    }
}
