/*
 * Decodes command 24 messages in which the first payload byte selects a sub-type, and delivers the
 * results to gameUi, which is cast to PaymentCallback and so must implement it. Sub-types 0 and 1
 * read Match records in the same layout, with sub-type 0 first reading a list of NamedValue pairs.
 * Sub-type 2 reads Counter pairs until the payload ends, and sub-type 5 reports a success or
 * failure message. Other sub-types, and other commands, are ignored once the superclass has
 * handled the packet.
 */
package com.telrorix.testdex;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Parses sub-typed payloads of command 24 and passes the results to the PaymentCallback UI.
 */
public final class ItemListPacketHandler extends ServerMessageHandler
{
	public ItemListPacketHandler(HostActivity paramHostActivity)
	{
		super(paramHostActivity);
	}

	/**
	 * Reads pairs of an int k and a fixed-point int until the reader is exhausted, so these pairs
	 * must end the payload; each pair becomes a Counter of the converted value and k.
	 */
	private void readFloatList(PacketReader paramPacketReader)
	{
		ArrayList localArrayList = new ArrayList();
		while (paramPacketReader.hasMore())
		{
			int k = paramPacketReader.readInt();
			float f = toFloat(paramPacketReader.readInt());
			localArrayList.add(new Counter(f, k));
		}
		((PaymentCallback)gameUi).onPaymentOptionsLoaded(localArrayList);
	}

	/**
	 * Reads one long shared by all entries, then a count followed by that many records of int,
	 * long, int, string, int, string and three fixed-point ints. The fields go to Match in a
	 * different order than they are read. A count of zero or less gives an empty list.
	 */
	private void readItemList(PacketReader paramPacketReader)
	{
		ArrayList localArrayList = new ArrayList();
		long l1 = paramPacketReader.readLong();
		int i = paramPacketReader.readInt();
		for (int j = 0; j < i; j++)
		{
			int k = paramPacketReader.readInt();
			long l2 = paramPacketReader.readLong();
			int m = paramPacketReader.readInt();
			String str1 = paramPacketReader.readString();
			int n = paramPacketReader.readInt();
			String str2 = paramPacketReader.readString();
			String str3 = String.valueOf(toFloat(paramPacketReader.readInt()));
			String str4 = String.valueOf(toFloat(paramPacketReader.readInt()));
			String str5 = String.valueOf(toFloat(paramPacketReader.readInt()));
			localArrayList.add(new Match(k, str1, str2, l2, str3, str4, str5, m, n, l1));
		}
		((PaymentCallback)gameUi).onPaymentListLoaded(localArrayList);
	}

	// Converts a fixed-point value (1/10000 units) to a float rounded to two decimals
	private static float toFloat(int paramInt1)
	{
		// Rounding mode 4 is ROUND_HALF_UP, so 12345 becomes 1.2345 and then 1.23, and 15000
		// becomes 1.5.
		return new BigDecimal(paramInt1).divide(new BigDecimal(10000), 2, 4).floatValue();
	}

	@Override
	public final void handlePacket(Packet paramPacket)
	{
		// The base handler sees every packet before the sub-type decoding below.
		super.handlePacket(paramPacket);
		int i = paramPacket.getCommand();
		PacketReader localPacketReader = (PacketReader)paramPacket.getPayload();
		switch (i)
		{
		case 24:
			switch (localPacketReader.readByte())
			{
			case 0:
			{
				ArrayList localArrayList1 = new ArrayList();
				ArrayList localArrayList2 = new ArrayList();
				// This long is passed to every Match built from this packet.
				long l1 = localPacketReader.readLong();
				int j = localPacketReader.readInt();
				for (int k = 0; k < j; k++)
				{
					int m = localPacketReader.readInt();
					String str1 = localPacketReader.readString();
					localArrayList1.add(new NamedValue(str1, m));
				}
				int n = localPacketReader.readInt();
				for (int i1 = 0; i1 < n; i1++)
				{
					int i2 = localPacketReader.readInt();
					long l2 = localPacketReader.readLong();
					int i3 = localPacketReader.readInt();
					String str2 = localPacketReader.readString();
					int i4 = localPacketReader.readInt();
					String str3 = localPacketReader.readString();
					String str4 = String.valueOf(toFloat(localPacketReader.readInt()));
					String str5 = String.valueOf(toFloat(localPacketReader.readInt()));
					String str6 = String.valueOf(toFloat(localPacketReader.readInt()));
					localArrayList2.add(new Match(i2, str2, str3, l2, str4, str5, str6, i3, i4, l1));
				}
				((PaymentCallback)gameUi).onPaymentListsLoaded(localArrayList1, localArrayList2);
				return;
			}
			case 1:
				readItemList(localPacketReader);
				return;
			case 2:
				readFloatList(localPacketReader);
				return;
			case 5:
			{
				byte b = localPacketReader.readByte();
				if (b == 1)
				{
					int i5 = localPacketReader.readInt();
					// The status is set to the negated amount, so 500 is stored as -500.
					GameSocketClient.getInstance().setStatus(-i5);
					((PaymentCallback)gameUi).onPaymentRequested("Bạn đã đặt cược thành công", true);
					return;
				}
				// Result bytes other than 0 and 1 produce no callback.
				if (b == 0)
				{
					String str7 = localPacketReader.readString();
					((PaymentCallback)gameUi).onPaymentRequested(str7, false);
				}
				return;
			}
			default:
				return;
			}
		default:
			break;
		}
	}
}
