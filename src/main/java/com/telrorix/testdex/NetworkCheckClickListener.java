/*
 * On click, checks the active network through ConnectivityManager. With no connected or connecting
 * network it calls the activity's onFinish; otherwise it clicks the static login button.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import talmelin.gamehd.DangnhapActivity;

/**
 * Click listener for checking network connectivity.
 */
public final class NetworkCheckClickListener implements View.OnClickListener {

	final DangnhapActivity activity;

	public NetworkCheckClickListener(DangnhapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// test for connection
		boolean isConnected = cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
		if (!isConnected) {
			activity.onFinish();
		} else {
			DangnhapActivity.loginButton.performClick();
		}
	}

}
