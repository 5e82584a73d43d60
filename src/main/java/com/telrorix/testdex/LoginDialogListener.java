/*
 * Handles the login screen's dialog result, and only the confirm choice acts. It opens the
 * download page when AppConstants.webUpdateEnabled is false and the website when it is true.
 */
package com.telrorix.testdex;

import talmelin.gamehd.DangnhapActivity;

public final class LoginDialogListener implements DialogHelper.ResultListener {
	final DangnhapActivity activity;

	public LoginDialogListener(DangnhapActivity dangnhapactivity) {
		super();
		activity = dangnhapactivity;
	}

	@Override
	public final void onSelected(int which) {
		if (which == DialogHelper.TYPE_CONFIRM)
			if (!AppConstants.webUpdateEnabled)
				DangnhapActivity.openDownloadPage(activity);
			else
				activity.openWebsite();
	}
}
