/*
 * Turns a command -22 packet into a map from byte keys to strings and hands it to the screen's
 * MapCallback. Other commands get only the base handling.
 */
package com.telrorix.testdex;

import java.util.HashMap;

public final class MapPacketHandler extends ServerMessageHandler
{
	public MapPacketHandler(LeaderboardActivity screen)
	{
		super(screen);
	}

	// Xử lý các sự kiện của server gửi đến
	@Override
	public final void handlePacket(Packet packet)
	{
		super.handlePacket(packet);
		int cmd = packet.getCommand();
		PacketReader reader = (PacketReader) packet.getPayload();

		switch (cmd)
		{
		case -22:
			HashMap<Integer, String> map = new HashMap<Integer, String>();
			while (reader.hasMore())
			{
				byte key = reader.readByte();
				String value = reader.readString();
				// A repeated key keeps the last string read for it.
				map.put((int) key, value);
			}
			((MapCallback) gameUi).onMapLoaded(map);
			break;
		default:
			break;
		}
	}

}
