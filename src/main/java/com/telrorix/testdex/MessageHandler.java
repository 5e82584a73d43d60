/*
 * After the shared ServerMessageHandler processing, sends four command codes to the ChessHost UI:
 * end, start, reset, and -30. For -30 the payload is two flag bytes, where 1 means true, followed
 * by one byte that is read and ignored.
 */
package com.telrorix.testdex;

public final class MessageHandler extends ServerMessageHandler {
	public MessageHandler(FacebookShareActivity activity) {
		super(activity);
	}

	@Override
	public final void handlePacket(Packet packet) {
		super.handlePacket(packet);
		int code = packet.getCommand();
		PacketReader reader = (PacketReader) packet.getPayload();
		switch(code) {
		case -102: {
			((ChessHost) this.gameUi).endGame();
			break;
		}
		case 83: {
			((ChessHost) this.gameUi).startGame();
			break;
		}
		case -30: {
			boolean firstFlag = reader.readByte() == 1;
			boolean secondFlag = reader.readByte() == 1;
			reader.readByte();
			((ChessHost) this.gameUi).setBoardState(firstFlag, secondFlag);
			break;
		}
		case 84: {
			((ChessHost) this.gameUi).resetGame();
			break;
		}
		}
	}
}
