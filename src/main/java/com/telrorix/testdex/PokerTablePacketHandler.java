/*
 * Decodes poker table packets after the base bet handler has processed them, and forwards the
 * results to the UI cast as GameEventListener. Each handled command reads its own payload layout:
 * card lists, a score, a timer or a state value. Commands not listed in the switch are ignored.
 */
package com.telrorix.testdex;

public final class PokerTablePacketHandler extends BaseBetPacketHandler {
	public PokerTablePacketHandler(GameActivity gameActivity) {
		super(gameActivity);
	}

	@Override
	public final void handlePacket(Packet paramPacket)
	{
		super.handlePacket(paramPacket);
		// dispatchReady is left to the base handler's handlePacket; when it is false, none of the
		// commands below is decoded.
		if (dispatchReady == false)
			return;
		PacketReader paramPacketByteStream = (PacketReader) paramPacket.getPayload();
		switch (paramPacket.getCommand()) {
		case 36: {
			TicketList localHandBai = new TicketList();
			// Command 36 starts with a count byte followed by that many single-byte values. For
			// example, the bytes 2, 5, 9 give the array {5, 9}.
			int[] paramInts = new int[paramPacketByteStream.readByte()];
			for (int i = 0; i < paramInts.length; i++)
				paramInts[i] = ((int)paramPacketByteStream.readByte());
			// Each entry: index byte, indexed card, then a second card
			while (paramPacketByteStream.hasMore()) {
				byte index = paramPacketByteStream.readByte();
				Card card = Card.fromCode(paramPacketByteStream.readByte());
				// The card's value field is overwritten with the index byte read just before it.
				// The second card of each entry keeps the value that fromCode gave it.
				card.value  = index;
				localHandBai.add(card);
				Card card2 = Card.fromCode(paramPacketByteStream.readByte());
				localHandBai.add(card2);
			}
			
			((GameEventListener)gameUi).onCardsDealt(paramInts, localHandBai);
			return;
		}
        // This case ends with break instead of return; the effect is the same, since nothing
        // follows the switch.
        case -2: {
            byte score = paramPacketByteStream.readByte();
            ((GameEventListener)gameUi).onScore(score);
            break;
        }
		case 26: {
			Hand localHand = new Hand();
			// Command 26 begins with one type byte; every remaining byte is a card code.
			byte type = paramPacketByteStream.readByte();
			while (paramPacketByteStream.hasMore()) {
				byte b = paramPacketByteStream.readByte();
				Card card = Card.fromCode(b);
				localHand.add(card);
			}
			((GameEventListener)gameUi).onEventB(localHand, type);
			return;
		}
		case 31: {
			TicketList localHandBai = new TicketList();
			while (paramPacketByteStream.hasMore()) {
				byte i = paramPacketByteStream.readByte();
				Card card = Card.fromCode(i);
				localHandBai.add(card);
			}
			((GameEventListener)gameUi).onEventA(localHandBai);
			return;
		}
		case 119:
			((GameEventListener)gameUi).onReset();
			return;
		case 122:
			// Commands 122 and 120 each carry a single int, passed unchanged to onTimer and
			// onStateChanged.
			int i1 = paramPacketByteStream.readInt();
			((GameEventListener)gameUi).onTimer(i1);
			return;
		case 120:
			int i = paramPacketByteStream.readInt();
			((GameEventListener)gameUi).onStateChanged(i);
			return;
		}
	}
}
