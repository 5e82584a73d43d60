/*
 * Holds registration details until the runnable is run. It then passes them to the shared
 * GameSocketClient and sets a LoginPacketHandler for the LoginWorker's activity as the client's
 * callback.
 */
package com.telrorix.testdex;

final class PostParamsRunnable implements Runnable
{
	final LoginWorker	owner;

	private final String userName, password, deviceId, token, platform, version, channel;
	private final int	serverId;

	PostParamsRunnable(LoginWorker loginWorker, String name, String pass, String udid, int sid, String platToken,
			String deviceType, String deviceVersion, String appChannel)
	{
		owner = loginWorker;
		userName = name;
		password = pass;
		deviceId = udid;
		serverId = sid;
		token = platToken;
		platform = deviceType;
		version = deviceVersion;
		channel = appChannel;
	}

	@Override
	public final void run()
	{
		GameSocketClient.getInstance().registerWithDetails(userName, password, deviceId, serverId, token, platform,
				version, channel);
		GameSocketClient.getInstance().setCallback(new LoginPacketHandler(owner.activity));
	}
}
