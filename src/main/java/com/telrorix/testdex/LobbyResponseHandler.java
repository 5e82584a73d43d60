/*
 * Reacts to lobby packets after the base handler runs. Command -6 clears the UI list, 126 rebuilds
 * it from catalog items, and 97 leaves decoding to GameUtils.writeTypedValue. All other commands
 * are ignored.
 */
package com.telrorix.testdex;

import java.util.ArrayList;

public final class LobbyResponseHandler extends ServerMessageHandler {
	public LobbyResponseHandler(DialogHolder room) {
		super(room);
	}

	@Override
	public final void handlePacket(Packet packet) {
		super.handlePacket(packet);
		int actionType = packet.getCommand();

		PacketReader reader = (PacketReader) packet.getPayload();

		ArrayList<TimedMatch> entries;
		switch (actionType) {
			case -6:
				((TeamListCallback) this.gameUi).clearItems();
				return;
			case 126:
				entries = new ArrayList<TimedMatch>();
				// The first byte is skipped. Each following record is a game id byte and a long,
				// read until the payload runs out.
				reader.readByte();
				while (reader.hasMore()) {
					ClassCatalog catalog = ClassCatalog.getInstance();
					byte gameId = reader.readByte();
					GameItem gameConfig = catalog.items.get(gameId);
					TimedMatch match = new TimedMatch(gameConfig);
					match.cachedAt = reader.readLong();
					entries.add(match);
				}
				((TeamListCallback) this.gameUi).setItems(entries);
				return;
			case 97:
				GameUtils.writeTypedValue(reader, (TeamListCallback) this.gameUi);
				break;
		}
	}
}
