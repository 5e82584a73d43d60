/*
 * Runnable that writes its string payload into a PacketReader, wraps it as a command -23 packet
 * through PacketFactory, and sends it with the shared GameSocketClient instance.
 */
package com.telrorix.testdex;

final class RemoveFriendTask implements Runnable {
	final PlayerMenuActionListener owner;
	private final String payload;

	RemoveFriendTask(PlayerMenuActionListener owner, String payload) {
		this.owner = owner;
		this.payload = payload;
	}

	@Override
	public final void run() {
		PacketReader writer = new PacketReader();
		writer.writeString(this.payload);
		Packet2 request = PacketFactory.create(writer, ((byte) -23));
		GameSocketClient.getInstance().sendRequest(request);
	}
}
