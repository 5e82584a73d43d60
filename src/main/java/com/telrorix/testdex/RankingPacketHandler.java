/*
 * Decodes command 24 sub-types 3, 4, 6 and 7 for a screen whose gameUi is cast to
 * PokerViewCallback. Sub-types 3, 6 and 7 share one record layout and all go to onCardsDealt.
 * Sub-type 4 reads a header followed by bet selections and passes both to onRoundResult. Other
 * sub-types and commands are ignored after the superclass has handled the packet.
 */
package com.telrorix.testdex;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class RankingPacketHandler extends ServerMessageHandler
{
	public RankingPacketHandler(GameActivity3 paramGameActivity3)
	{
		super(paramGameActivity3);
	}

	/**
	 * Reads records of int, string, long, byte, int and int until the payload is exhausted, so an
	 * empty payload gives an empty list.
	 */
	private void readEntryList(PacketReader paramPacketReader)
	{
		ArrayList localArrayList = new ArrayList();
		while (paramPacketReader.hasMore())
		{
			int i = paramPacketReader.readInt();
			String str = paramPacketReader.readString();
			long l = paramPacketReader.readLong();
			byte b = paramPacketReader.readByte();
			int j = paramPacketReader.readInt();
			int k = paramPacketReader.readInt();
			localArrayList.add(new FileEntry(i, str, l, b, j, k));
		}
		((PokerViewCallback)gameUi).onCardsDealt(localArrayList);
	}

	@Override
	public final void handlePacket(Packet paramPacket)
	{
		super.handlePacket(paramPacket);
		switch (paramPacket.getCommand())
		{
		case 24:
		{
			PacketReader localPacketReader = (PacketReader)paramPacket.getPayload();
			switch (localPacketReader.readByte())
			{
			case 3:
				readEntryList(localPacketReader);
				return;
			case 4:
			{
				// Header fields that are not used are still read to keep the reader aligned; the
				// byte after them counts as true only when it equals 1.
				localPacketReader.readInt();
				int i = localPacketReader.readInt();
				localPacketReader.readLong();
				int j = localPacketReader.readInt();
				boolean bool = localPacketReader.readByte() == 1;
				ArrayList localArrayList = new ArrayList();
				while (localPacketReader.hasMore())
				{
					int k = localPacketReader.readInt();
					int m = localPacketReader.readInt();
					// Fixed-point value rounded half-up to two decimals; for example, 25050
					// becomes 2.505 and then 2.51.
					float f = new BigDecimal(m).divide(new BigDecimal(10000), 2, 4).floatValue();
					String str1 = localPacketReader.readString();
					String str2 = localPacketReader.readString();
					// The two strings are joined as "first - second" to form the selection label.
					String str3 = String.format("%s - %s", new Object[] { str1, str2 });
					localArrayList.add(new BetSelection(k, f, str3));
				}
				((PokerViewCallback)gameUi).onRoundResult(i, bool, j, localArrayList);
				return;
			}
			case 6:
				readEntryList(localPacketReader);
				return;
			case 7:
				readEntryList(localPacketReader);
				return;
			default:
				return;
			}
		}
		default:
			break;
		}
	}
}
