/*
 * Applies a loaded leaderboard result to LeaderboardActivity2. The activity and its adapter get
 * the new entries, and the header shows a round count labelled by category. The header image
 * follows the display mode, the rank is formatted, and the loading indicator is hidden.
 */
package com.telrorix.testdex;

import android.view.View;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;
import java.util.List;

final class ListUpdateTask implements Runnable {
	final LeaderboardActivity2 host;
	private final List matches;
	private final int position;
	private final byte mode;
	private final int roundCount;
	private final int startIndex;

	ListUpdateTask(LeaderboardActivity2 activity, ArrayList list, int start, int rounds, byte displayMode, int rank) {
		host = activity;
		matches = list;
		startIndex = start;
		roundCount = rounds;
		mode = displayMode;
		position = rank;
	}

	@Override
	public final void run() {
		// The activity and the adapter share the same list object before the refresh.
		host.entries = matches;
		host.adapter.players = matches;
		host.adapter.notifyDataSetChanged();
		LeaderboardActivity2 activity = host;
		int count = roundCount;
		TextView view = (TextView) activity.findViewById(R.id.headerPlayerPoint);
		view.setVisibility(View.VISIBLE);
		String s;
		// The NHIET_TINH category labels the count as games played; every other category labels it
		// as games won.
		if (activity.category == GameType.NHIET_TINH) {
			activity.getResources();
			s = String.format("Chơi %s ván", count);
		} else {
			activity.getResources();
			s = String.format("Thắng %s ván", count);
		}
		view.setText(s);
		LeaderboardActivity2.showHeaderPlayerImage(host, mode);
		LeaderboardActivity2 host1 = host;
		int rank = position;
		((TextView) host1.findViewById(R.id.headerPlayerInfoPosition)).setText(GameUtils.formatRank(rank));
		host.hideLoading();
	}
}
