/*
 * Click listener for LeaderboardActivity2 that starts ActivityHost with an explicit Intent without
 * finishing the leaderboard.
 */
package com.telrorix.testdex;

import android.content.Intent;
import android.view.View;

final class OpenActivityClickListener implements View.OnClickListener {
	final LeaderboardActivity2 owner;
	OpenActivityClickListener( LeaderboardActivity2 owner ) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		owner.startActivity(new Intent(owner, ActivityHost.class ));
	}
}
