/*
 * Sends one request each time it runs: a payload holding the single byte 7, wrapped by
 * PacketFactory as command 69 and handed to the socket client.
 */
package com.telrorix.testdex;

final class OpenXengRequestTask implements Runnable {

	OpenXengRequestTask(GameMenuFragment gamemenufragment)
	{
		owner = gamemenufragment;
	}

	@Override
	public final void run() {
		PacketReader   packetreader = new PacketReader();
		packetreader.writeByte((byte) 7);
		Packet2 packet = PacketFactory.create(packetreader, 69);
		GameSocketClient.getInstance().sendRequest(packet);
	}
	
	final GameMenuFragment owner;

}
