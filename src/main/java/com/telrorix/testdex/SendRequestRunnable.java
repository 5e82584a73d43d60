package com.telrorix.testdex;

//Runnable thực hiện gửi request lên server khi bắt đầu 
final class SendRequestRunnable implements Runnable
{
	final LodeTypeActivity	owner;

	SendRequestRunnable(LodeTypeActivity activity)
	{
		owner = activity;
	}

	@Override
	public final void run()
	{
		// Gửi code yêu cầu về mức cược tối đa cho từng kiểu cược
		PacketReader reader = new PacketReader();
		reader.writeByte((byte) 1);
		Packet2 packet = PacketFactory.create(reader, 79);
		GameSocketClient.getInstance().sendRequest(packet);
	}
}
