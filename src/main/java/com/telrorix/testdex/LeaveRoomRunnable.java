/*
 * When run, sends a request with command 115 and an empty PacketReader payload through the shared
 * GameSocketClient.
 */
package com.telrorix.testdex;

// Runnable that sends packet 115
final class LeaveRoomRunnable implements Runnable {
	final LeaderboardActivity2 owner;

	LeaveRoomRunnable(LeaderboardActivity2 owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		PacketReader reader = new PacketReader();
		Packet2 packet = PacketFactory.create(reader, 115);
		GameSocketClient.getInstance().sendRequest(packet);
	}
}
