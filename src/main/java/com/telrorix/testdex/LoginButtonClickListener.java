/*
 * Click listener that responds to any click by passing its stored DangnhapActivity to the
 * activity's static showRegisterTab method.
 */
package com.telrorix.testdex;

import android.view.View;

import talmelin.gamehd.DangnhapActivity;

public final class LoginButtonClickListener implements View.OnClickListener{
	final DangnhapActivity activity;
	public LoginButtonClickListener(final DangnhapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		DangnhapActivity.showRegisterTab(this.activity);
	}
}
