/*
 * Gets the login screen's wait dialog and runs NoResponseTask for it on that dialog's activity UI
 * thread.
 */
package com.telrorix.testdex;

import talmelin.gamehd.DangnhapActivity;

public final class LoginActivityTask implements
		Runnable {
	final DangnhapActivity activity;

	public LoginActivityTask(DangnhapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		WaitDialog dlg = DangnhapActivity.getProgressDialog(activity);
		dlg.activity
				.runOnUiThread(new NoResponseTask(dlg));
	}
}
