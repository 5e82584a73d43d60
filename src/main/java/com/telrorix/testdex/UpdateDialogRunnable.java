/*
 * Acts on a version-check result for the login activity. MajorUpdate shows the required-update
 * dialog, and MinorUpdate shows the optional one with flag and code.
 */
package com.telrorix.testdex;

import talmelin.gamehd.DangnhapActivity;

public final class UpdateDialogRunnable implements Runnable {

	private final VersionChecker.UpdateResult updateType;
	private final boolean flag;

	private final byte code;

	final DangnhapActivity activity;

	public UpdateDialogRunnable(DangnhapActivity activity,
								VersionChecker.UpdateResult updateType, boolean flag, byte code) {
		this.activity = activity;
		this.updateType = updateType;
		this.flag = flag;
		this.code = code;
	}

	@Override
	public final void run() {
		if (this.updateType == VersionChecker.UpdateResult.MajorUpdate) {
			DangnhapActivity.showUpdateRequiredDialog(this.activity);
		} else if (this.updateType == VersionChecker.UpdateResult.MinorUpdate) {
			DangnhapActivity.showOptionalUpdateDialog(this.activity, this.flag, this.code);
		} else {
			DangnhapActivity.onUpdateConfirm(this.activity, this.flag, this.code);
			DangnhapActivity.saveLoginStateFor(this.activity);
		}
	}
}
