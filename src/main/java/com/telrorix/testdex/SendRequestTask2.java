/*
 * Runnable that builds a one-byte payload holding 3, wraps it as command -99 and sends it through
 * the shared socket client.
 */
package com.telrorix.testdex;

final class SendRequestTask2 implements Runnable {
	final SettingsFragment fragment;

	SendRequestTask2(SettingsFragment fragment2) {
		this.fragment = fragment2;
	}

	@Override
	public void run() {

		PacketReader reader = new PacketReader();
		reader.writeByte((byte) 3);

		Packet2 showNamePacket = PacketFactory.create(reader, -99);

		GameSocketClient.getInstance().sendRequest(showNamePacket);

	}
}
