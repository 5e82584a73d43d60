/*
 * Decodes room and table packets after the base server handler has run, and reports each result to
 * the UI cast as RoomCallback. Command 100 gives table and player details, 124 a room list with
 * three payouts per room, and 126 timed items looked up in ClassCatalog. Commands -6 and 96 carry
 * no payload. Other commands are ignored.
 */
package com.telrorix.testdex;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;
import java.util.List;

public final class TableInfoPacketHandler extends ServerMessageHandler {

	@Override
	public final void handlePacket(Packet paramPacket)
	{

		super.handlePacket(paramPacket);
		int iCommand = paramPacket.getCommand();
		PacketReader iPacketReader = (PacketReader)paramPacket.getPayload();
		switch (iCommand) {
		case -6:
			((RoomCallback)gameUi).onStart4();
			return;         
		case 100:   		
			// Read order is table id, then sex and name for two players, then money, then two
			// avatar file names.
			int iTableId = iPacketReader.readInt();
			byte iSex1 = iPacketReader.readByte();
			String iName1 = iPacketReader.readString();
			byte iSex2 = iPacketReader.readByte();
			String iName2 = iPacketReader.readString();
			long iMoney = iPacketReader.readLong();
			String iMatNhoAvataFilename = iPacketReader.readString();
			String iMatLonAvataFilename = iPacketReader.readString();
			((RoomCallback)gameUi).onRoomJoined(iTableId,iSex1,iName1,iSex2,iName2,iMoney,iMatNhoAvataFilename,iMatLonAvataFilename);
			return;
		case 124:


			ArrayList<RoomConfig> roomList = new ArrayList<RoomConfig>();
			int boardMoney1 =0;
			int boardMoney2 =0;
			int boardMoney3 =0;
			// Each room entry is one fee byte, seven config ints and three payout ints, read until
			// the payload runs out.
			while (iPacketReader.hasMore()) {
				byte entryFee = iPacketReader.readByte();
				int rbm = iPacketReader.readInt();
				int fend = iPacketReader.readInt();
				int tm = iPacketReader.readInt();
				int owne = iPacketReader.readInt();
				int ownerid = iPacketReader.readInt();
				int maxwait = iPacketReader.readInt();
				int gametimeout = iPacketReader.readInt();
				// The constructor order differs from the read order: owne is passed before tm, and
				// entryFee and maxwait come before ownerid.
				RoomConfig room = new RoomConfig(rbm, fend, owne, tm, entryFee, maxwait, ownerid, gametimeout);
				List<GameResultInfo> rewards = new ArrayList<GameResultInfo>();
				// These three variables are declared outside the loop but overwritten for each
				// entry, so each room gets only its own payouts.
				boardMoney1 = iPacketReader.readInt();
				boardMoney2 = iPacketReader.readInt();
				boardMoney3 = iPacketReader.readInt();
				// Every room gets exactly three results, in the order Win, FirstSpecial and
				// SecondSpecial, each carrying the room's entry fee.
				GameResultInfo win = new GameResultInfo(ResultKind.Win, boardMoney1, entryFee);
				GameResultInfo lose = new GameResultInfo(ResultKind.FirstSpecial, boardMoney2, entryFee);
				GameResultInfo close11 = new GameResultInfo(ResultKind.SecondSpecial, boardMoney3, entryFee);
				rewards.add(win);
				rewards.add(lose);
				rewards.add(close11);
				room.items = rewards;
				roomList.add(room);
			}
			((RoomCallback)gameUi).onListReceived(roomList);
			break;
		case 126: // list items
			ArrayList<TimedMatch> items = new ArrayList<TimedMatch>();
			// The first byte of command 126 is read and discarded before the item entries begin.
			iPacketReader.readByte();
			while (iPacketReader.hasMore()) {
				ClassCatalog itemCatalog = ClassCatalog.getInstance();
				byte itemId = iPacketReader.readByte();
				// Each entry is an item id byte used to look up the catalog item, followed by a
				// long stored as cachedAt.
				GameItem item = itemCatalog.items.get(itemId);
				TimedMatch shopItem = new TimedMatch(item);
				shopItem.cachedAt = iPacketReader.readLong();
				items.add(shopItem);
			}
			((RoomCallback)gameUi).onListUpdated(items);
			return;

		case 96:
			((RoomCallback)gameUi).showMessageId(R.string.update_success);
			return;
		}

	}

	public TableInfoPacketHandler(ActivityHost paramActivityHost) {		
		super(paramActivityHost);

	}
}
