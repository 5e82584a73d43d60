package com.telrorix.testdex;

//Callback yêu cầu gửi gói tin lên server.
final class SendRequestCallback implements ActionCallback2
{
	final BaseGameActivity	owner;

	SendRequestCallback(BaseGameActivity gameBaseActivity)
	{
		owner = gameBaseActivity;
	}

	@Override
	public final void onAction()
	{
		Packet2 packet = PacketFactory.create(new PacketReader(), -65);
		GameSocketClient.getInstance().sendRequest(packet);
	}
}
