/*
 * Runnable that reads the activity's selected room type and writes its ordinal as one byte. It
 * wraps that byte as command -14 and sends it through the shared socket client.
 */
package com.telrorix.testdex;

final class JoinRoomTask implements Runnable {
	final SpecialGameActivity activity;

	JoinRoomTask(SpecialGameActivity hostActivity) {
		activity = hostActivity;
	}

	@Override
	public void run() {
		RoomType roomType = activity.selectedRoomType;
		PacketReader reader = new PacketReader();
		reader.writeByte((byte) roomType.ordinal());
		Packet2 packet = PacketFactory.create(reader,
				-14);
		GameSocketClient.getInstance().sendRequest(packet);
	}
}
