/*
 * Facebook Session status callback that ignores the session, its state and any exception, and only
 * calls DangnhapActivity.doNothing; the stored activity is not read here.
 */
package com.telrorix.testdex;

import talmelin.gamehd.DangnhapActivity;

import com.facebook.Session;
import com.facebook.SessionState;

public final class NoOpSessionCallback implements Session.StatusCallback {
	final DangnhapActivity activity;
	public NoOpSessionCallback(final DangnhapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void call(final Session session, final SessionState sessionState, final Exception ex) {
		DangnhapActivity.doNothing();
	}
}
