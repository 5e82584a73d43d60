/*
 * Seek bar listener that passes every progress change, whether from the user or from code, to the
 * bet dialog. It stores the change as stepCount and calls updateBet; touch start and stop do
 * nothing.
 */
package com.telrorix.testdex;

import android.widget.SeekBar;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final BetMoneyDialog activity;

	SeekBarListener(BetMoneyDialog activity) {
		this.activity = activity;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		activity.stepCount = progress;
		activity.updateBet(progress);
	}
}
