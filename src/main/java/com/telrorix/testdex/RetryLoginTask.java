package com.telrorix.testdex;

import talmelin.gamehd.DangnhapActivity;

/**
 * Answer to the optional-update dialog: confirm opens the download page; any other choice goes
 * on with the login, as when the version is the same.
 */
public final class RetryLoginTask implements DialogHelper.ResultListener {
	final DangnhapActivity activity;
	private final boolean flag;
	private final byte code;

	public RetryLoginTask(DangnhapActivity activity, boolean flag, byte code) {
		this.activity = activity;
		this.flag = flag;
		this.code = code;
	}

	@Override
	public final void onSelected(int which) {
		if (which == DialogHelper.TYPE_CONFIRM) {
			DangnhapActivity.openDownloadPage(activity);
		} else {
			DangnhapActivity.onUpdateConfirm(activity, flag, code);
			DangnhapActivity.saveLoginStateFor(activity);
		}
	}
}
