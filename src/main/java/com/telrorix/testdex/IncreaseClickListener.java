/*
 * Click handler that raises a BetMoneyDialog's bet by one step and moves its seek bar to match.
 */
package com.telrorix.testdex;

import android.view.View;

final class IncreaseClickListener implements View.OnClickListener {
	final BetMoneyDialog owner;

	IncreaseClickListener(BetMoneyDialog owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// The step stops at maxStep, the upper bound of stepCount.
		if (owner.stepCount < owner.maxStep) {
			owner.stepCount++;
			owner.updateBet(owner.stepCount);
			owner.seekBar.setProgress(owner.stepCount);
		}
	}
}
