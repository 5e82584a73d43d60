/*
 * Decodes two leaderboard list commands into TableConfig lists. ChatPacketHandler handles each
 * packet first. Command 0x74 goes through readResultList to onListUpdated, and command 0x72 reads
 * paging fields and longer rows for onPageUpdated. Other commands are ignored here.
 */
package com.telrorix.testdex;

import java.util.ArrayList;

/**
 * Parses the two list packets for LeaderboardActivity2 and passes the results to the LeaderboardListCallback
 * handle.
 */
public final class ResultPacketHandler2 extends ChatPacketHandler
{
	public ResultPacketHandler2(LeaderboardActivity2 screen)
	{
		super(screen);
	}

	/**
	 * If the screen does not implement LeaderboardListCallback, this cast throws
	 * ClassCastException.
	 */
	@Override
	public final LeaderboardListCallback getTarget()
	{
		return (LeaderboardListCallback) gameUi;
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
		case 0x74:
			readResultList(reader);
			break;
		case 0x72:
			// The header is read in this order: page index, page size, total pages, then a type
			// byte. Any change to this order misaligns every row that follows.
			int pageIndex = reader.readInt();
			int pageSize = reader.readInt();
			int totalPages = reader.readInt();
			byte type = reader.readByte();

			ArrayList<TableConfig> list1 = new ArrayList<TableConfig>();
			// Each row holds a name, a seq int, a category byte, an amount int, a result id int
			// and a friend byte. Rows continue until the payload runs out.
			while (reader.hasMore())
			{
				String presenterName = reader.readString();
				int seq = reader.readInt();
				byte categoryId = reader.readByte();
				int amount = reader.readInt();
				int resultId = reader.readInt();
				// Only the value 1 marks a friend; any other byte counts as false.
				boolean isFriend = reader.readByte() == 1;
				TableConfig entry = new TableConfig(presenterName, seq, categoryId, amount, resultId);
				entry.flag = isFriend;
				list1.add(entry);
			}

			((LeaderboardListCallback) gameUi).onPageUpdated(list1, pageIndex, pageSize, totalPages, type);
			break;
		default:
			break;
		}
	}

	// Cập nhật lại danh sách cho giao diện
	private void readResultList(PacketReader reader)
	{
		ArrayList<TableConfig> list = new ArrayList<TableConfig>();
		// These rows have no amount or result id, so they use the three-argument TableConfig
		// constructor.
		int tableId = reader.readInt();
		byte type = reader.readByte();
		while (reader.hasMore())
		{
			String presenterName = reader.readString();
			int seq = reader.readInt();
			byte categoryId = reader.readByte();
			boolean isFriend = reader.readByte() == 1;
			TableConfig entry = new TableConfig(presenterName, seq, categoryId);
			entry.flag = isFriend;
			list.add(entry);
		}

		((LeaderboardListCallback) gameUi).onListUpdated(list, tableId, type);
	}
}
