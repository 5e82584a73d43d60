/*
 * Holds a login's username, password, code and five extra strings; running it submits a
 * PostParamsRunnable carrying itself and those values to ExecutorHolder2's executor.
 */
package com.telrorix.testdex;

import talmelin.gamehd.DangnhapActivity;

public final class LoginWorker implements Runnable {
	final DangnhapActivity activity;
	private final String username;
	private final String password;
	private final String extra1;
	private final int code;
	private final String extra2;
	private final String extra3;
	private final String extra4;
	private final String extra5;

	public LoginWorker(DangnhapActivity activity, String username, String password,
			String extra1, int code, String extra2, String extra3, String extra4, String extra5)
	{
		this.activity = activity;
		this.username = username;
		this.password = password;
		this.extra1 = extra1;
		this.code = code;
		this.extra2 = extra2;
		this.extra3 = extra3;
		this.extra4 = extra4;
		this.extra5 = extra5;
	}

	@Override
	public final void run() {
		// Each run submits a new task, so running it twice submits the same values twice.
		ExecutorHolder2.getExecutor().execute(new PostParamsRunnable(this, username, password, extra1, code, extra2, extra3,
				extra4, extra5));
	}
}
