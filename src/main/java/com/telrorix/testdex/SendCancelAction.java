/*
 * Action that sends a request of type 81 carrying the single byte 0 through the shared game socket
 * client.
 */
package com.telrorix.testdex;

final class SendCancelAction implements ActionCallback2 {
	final ChanActivity owner;

	SendCancelAction(ChanActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onAction() {
		PacketReader packetReader = new PacketReader();
		packetReader.writeByte((byte)0);
		Packet2 packet = PacketFactory.create(packetReader, 81);
		GameSocketClient.getInstance().sendRequest(packet);
	}
	
}
