/*
 * Adds handling for command -44 after the base poker handling. It flushes the socket client, then
 * reads an optional flag byte. A present flag other than -1 is stored as the second code and
 * triggers onLikeFanPage; otherwise onPostOnWall runs.
 */
package com.telrorix.testdex;

public final class TableResponseHandler extends PokerMessageHandler {

	public TableResponseHandler(SpecialGameActivity roomManager) {
		super(roomManager);
	}

	@Override
	public final void handlePacket(Packet packet) {
		super.handlePacket(packet);

		final int action = packet.getCommand();
		PacketReader reader = (PacketReader) packet.getPayload();
		byte confirmFlag;

		switch (action) {
			case -44:
				GameSocketClient.getInstance().flush();
				confirmFlag = -1;

				// Read flag if present
				if (reader.hasMore()) {
					confirmFlag = reader.readByte();
				}

				// A missing byte and an explicit -1 both reach onPostOnWall.
				if (confirmFlag != -1) {
					GameSocketClient.getInstance().setSecondCode(confirmFlag);
					((FacebookActionListener) this.gameUi).onLikeFanPage();
					break;
				}


				((FacebookActionListener) this.gameUi).onPostOnWall();
				break;
		}
	}

	@Override
	public final GameEventListener2 getGameUi() {
		return (FacebookActionListener) this.gameUi;
	}
}
