/*
 * Dialog result listener that keeps a username and password and, for any selection other than
 * DialogHelper.TYPE_CONFIRM, passes them with the activity to DangnhapActivity.startLogin.
 */
package com.telrorix.testdex;

import android.view.View;
import android.widget.Button;

import talmelin.gamehd.DangnhapActivity;

public final class LoginClickListener2 implements DialogHelper.ResultListener {

	private final String username;
	private final String password;
	
	final DangnhapActivity activity;
	private final View button;

	public LoginClickListener2(final DangnhapActivity activity, final String username, final String password,
		final Button button) {
		this.activity = activity;
		this.username = username;
		this.password = password;
		this.button = button;
	}

	@Override
	public final void onSelected(int i) {
		if( i == DialogHelper.TYPE_CONFIRM){
			return;
		}
		DangnhapActivity.startLogin(activity, username, password);		
	}
}
