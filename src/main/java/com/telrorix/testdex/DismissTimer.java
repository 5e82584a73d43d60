/*
 * Closes the given popup four seconds after the timer is started; the one-second ticks do nothing.
 */
package com.telrorix.testdex;

import android.os.CountDownTimer;

final class DismissTimer extends CountDownTimer {
	final TimedPopup	dialog;

	DismissTimer(TimedPopup dialog) {
		super(4000L, 1000L);
		this.dialog = dialog;
	}

	@Override
	public final void onFinish() {
		dialog.dismiss();
	}

	@Override
	public final void onTick(long n) {
	}
}
