/*
 * Decodes table events from the server for a game screen. The base handler processes every packet
 * first, and nothing more happens until its dispatchReady flag is set. After that, the command
 * code decides how the payload is read and which TableEventListener callback on gameUi gets the
 * values. Unknown commands are ignored.
 */
package com.telrorix.testdex;

public final class BetPacketHandler extends BaseBetPacketHandler
{
	public BetPacketHandler(GameTableActivity activity)
	{
		super(activity);
	}

	// Xử lý các sự kiện của server gửi đến
	@Override
	public final void handlePacket(Packet packet)
	{
		super.handlePacket(packet);

		// Packets that arrive before the base handler sets dispatchReady get only the base
		// processing.
		if (!dispatchReady)
			return;
		PacketReader reader = (PacketReader) packet.getPayload();
		int cmd = packet.getCommand();

		switch (cmd)
		{
		case 0x7a:
			int time = reader.readInt();
			((TableEventListener) gameUi).onTimer(time);
			break;
		case 0x78:
			int state = reader.readInt();
			((TableEventListener) gameUi).onStateChanged(state);
			break;
		case 0x77:
			((TableEventListener) gameUi).onReset();
			break;
		// The payload is a count byte, then that many number bytes, then groups of three card
		// codes until the payload ends.
		case 0x24:
			TicketList tickets = new TicketList();

			byte lodeCount = reader.readByte();
			int[] numbers = new int[lodeCount];
			for (byte i = 0; i < lodeCount; i++)
			{
				numbers[i] = reader.readByte();
			}

			// Mỗi nhóm gồm mã người chơi và 3 vị trí
			while (reader.hasMore())
			{
				byte playerId = reader.readByte();
				Card dealer = Card.fromCode(reader.readByte());
				// The first card of each group has its value overwritten with the player id. The
				// listener can then find the owner of the next two cards in the list.
				dealer.value = playerId;
				tickets.add(dealer);
				Card t0 = Card.fromCode(reader.readByte());
				tickets.add(t0);
				Card t1 = Card.fromCode(reader.readByte());
				tickets.add(t1);
			}
			((TableEventListener) gameUi).onCardsDealt(numbers, tickets);
			break;
		// The payload is a winner id byte, then card codes until the payload ends.
		case 0x1a:
			byte winnerPlayerId = reader.readByte();
			PriorityList playerIds = new PriorityList();

			while (reader.hasMore())
			{
				Card id = Card.fromCode(reader.readByte());
				playerIds.addItem(id);
			}
			((TableEventListener) gameUi).onEvent(playerIds, winnerPlayerId);
			break;
		case -2:
			byte score = reader.readByte();
			((TableEventListener) gameUi).onScore(score);
			break;
		default:
			break;
		}
	}
}
