/*
 * Runnable that installs a new leaderboard list in LeaderboardActivity2 and refreshes its header.
 * It touches views, so it has to run on the UI thread.
 */
package com.telrorix.testdex;

import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;
import java.util.List;

final class UpdatePlayersTask implements Runnable {

    final LeaderboardActivity2 owner;
    private final List players;
    private final byte mode;
    private final int position;

    UpdatePlayersTask(LeaderboardActivity2 activity, ArrayList list, byte mode, int position) {
        this.owner = activity;
        this.players = list;
        this.mode = mode;
        this.position = position;
    }

    @Override
    public final void run() {
        // The activity and its adapter get the same list object, then notifyDataSetChanged redraws
        // the rows.
        this.owner.entries = players;
        owner.adapter.players = players;
        owner.adapter.notifyDataSetChanged();
        LeaderboardActivity2.showHeaderPlayerImage(owner, mode);
        ((TextView) this.owner.findViewById(R.id.headerPlayerInfoPosition)).setText(GameUtils.formatRank(position));
        this.owner.hideLoading();
    }
}
