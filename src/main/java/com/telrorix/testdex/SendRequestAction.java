/*
 * Action that sends a request of type 81 carrying the single byte 1, where the cancel action sends
 * byte 0.
 */
package com.telrorix.testdex;

final class SendRequestAction implements ActionCallback2 {
	final ChanActivity owner;

	SendRequestAction(ChanActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onAction() {
		PacketReader packetReader = new PacketReader();
		packetReader.writeByte((byte)1);
		Packet2 packet = PacketFactory.create(packetReader, 81);
		GameSocketClient.getInstance().sendRequest(packet);
	}
	
}
