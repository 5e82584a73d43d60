/*
 * Sends an empty command-4 request through the shared GameSocketClient. It reports failure to the
 * owning BaseActivity at once if no response object comes back, and otherwise through
 * ResponseCallback.
 */
package com.telrorix.testdex;

final class CheckRequestRunnable implements Runnable
{
	final BaseActivity	owner;

	CheckRequestRunnable(BaseActivity activity)
	{
		owner = activity;
	}

	@Override
	public final void run()
	{
		PacketReader reader = new PacketReader();
		Packet2 packet = PacketFactory.create(reader, 4);
		Response2 response = GameSocketClient.getInstance().sendRequest(packet);
		if (response == null)
		{
			BaseActivity.onRequestFailed(owner);
			return;
		}

		response.setListener(new ResponseCallback(this));
	}
}
