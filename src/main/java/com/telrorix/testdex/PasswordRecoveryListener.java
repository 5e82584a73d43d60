/*
 * Handles the password-recovery input dialog on DangnhapActivity: TYPE_INFORMATION is ignored, an
 * empty username gives a Vietnamese toast, otherwise the username is copied into the login field
 * and a CacheLoadTask for it is queued.
 */
package com.telrorix.testdex;

import talmelin.gamehd.DangnhapActivity;

public final class PasswordRecoveryListener implements DialogHelper.ResultListener {
	final DangnhapActivity activity;
	private final InputDialog2 credentials;
	public PasswordRecoveryListener(DangnhapActivity activity2, InputDialog2 ind) {
		this.activity = activity2;
		this.credentials = ind;
	}
	
	@Override
	public final void onSelected(int which) {
		if(which == DialogHelper.TYPE_INFORMATION) return;
		String uid = credentials.getInputValue();
		if(InputValidator.isEmpty(uid)) {
			Toaster.showToast(activity, "Bạn cần nhập tên đăng nhập để khôi phục mật khẩu!");
		} else {
			DangnhapActivity.getUsernameInput(activity).setText(uid);
			activity.postRunnable(new CacheLoadTask(this, uid));
		}
	}
}
