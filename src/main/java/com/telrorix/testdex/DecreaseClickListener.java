/*
 * Click handler that lowers a BetMoneyDialog's bet by one step and moves its seek bar to match.
 */
package com.telrorix.testdex;

import android.view.View;

final class DecreaseClickListener implements View.OnClickListener {
	final BetMoneyDialog owner;

	DecreaseClickListener(BetMoneyDialog owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// The step stops at zero, so it never goes negative.
		if (owner.stepCount > 0) {
			owner.stepCount--;
			owner.updateBet(owner.stepCount);
			owner.seekBar.setProgress(owner.stepCount);
		}
	}
}
