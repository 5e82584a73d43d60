/*
 * Holds one set of login details until run() is called. run() then sends them through the shared
 * GameSocketClient and makes a LoginPacketHandler bound to the activity the client's callback.
 */
package com.telrorix.testdex;

import talmelin.gamehd.DangnhapActivity;

public final class FacebookLoginRunnable implements Runnable {

	
	final DangnhapActivity activity;
	
	private final String userName;
	private final String password;
	private final String deviceId;
	private final int serverId;
	private final String platform;
	private final String channel;
	private final String clientVersion;
	private final String sessionToken;


	/**
	 * Arguments are stored in the same order that loginWithDetails takes them.
	 */
	public FacebookLoginRunnable(DangnhapActivity a, String string, String string2, String string3, int i, String string4, String string5, String string6, String string7) {
		super();
		
		activity = a;
		
		userName = string;
		password = string2;
		deviceId = string3;
		serverId = i;
		platform = string4;
		channel = string5;
		clientVersion = string6;
		sessionToken = string7;
	}


	@Override
	public final void run() {
		GameSocketClient.getInstance().loginWithDetails(userName, password, deviceId, serverId, platform, channel, clientVersion, sessionToken);
		// Both calls go to the same singleton; the LoginPacketHandler handles replies only once
		// setCallback has run.
		GameSocketClient.getInstance().setCallback(new LoginPacketHandler(activity));
	}
}
