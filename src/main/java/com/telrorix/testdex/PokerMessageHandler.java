/*
 * Lets the base handler process every packet first, then passes three commands to the
 * GameEventListener2 UI: 10 with one result byte, 57 to dismiss, and 67 with a server message.
 * Other commands get no extra handling.
 */
package com.telrorix.testdex;

public class PokerMessageHandler extends ServerMessageHandler {

	public PokerMessageHandler(RoomActivity gameActivity) {
		super(gameActivity);
	}

	public GameEventListener2 getGameUi() {
		return  (GameEventListener2) this.gameUi;
	}


	@Override
	public void handlePacket(Packet packet){
		super.handlePacket(packet);

		int cmd = packet.getCommand();
		PacketReader reader = (PacketReader) packet.getPayload();
		switch (cmd) {
		case 10:
			byte readByte;
			readByte = reader.readByte();
			getGameUi().onResult(readByte);
			break;
		case 57:
			getGameUi().onDismiss();
			return;
		case 67:
			// Fields are read in payload order: two bytes, an int, then a string.
			byte action = reader.readByte();
			byte showPosionID = reader.readByte();
			int messageID = reader.readInt();
			String message = reader.readString();
			getGameUi().onServerMessage(action, showPosionID, messageID, message);
			return;
		default:
			break;
		}		
	}


}
