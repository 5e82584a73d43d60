/*
 * Decodes table packets after the base handler has processed them and passes the results to gameUi
 * as a RoomPacketListener. Nothing is dispatched unless the base handler left dispatchReady set.
 * Commands not listed in the switch are ignored.
 */
package com.telrorix.testdex;

public final class TienLenPacketHandler extends BaseBetPacketHandler {

    public TienLenPacketHandler(ClientContext context) {
	super(context);
    }

    @Override
    public final void handlePacket(Packet packet) {
	super.handlePacket(packet);
	if (!dispatchReady) {
	    return;
	}
	PacketReader dataReader = (PacketReader) packet.getPayload();

	int command = packet.getCommand();
	switch (command) {
	// Commands 0x1A, 0x4D and 0x24 share one layout: a seat byte, then card codes to the end of
	// the payload. A payload with no card bytes gives an empty group.
	case 0x1A: {
	    CardGroup list = new CardGroup();
	    byte seat = dataReader.readByte();
	    while (dataReader.hasMore()) {
		Card card = Card.fromCode(dataReader.readByte());
		list.addItem(card);
	    }
	    ((RoomPacketListener) gameUi).onListUpdated(seat, list);
	    break;
	}
	case 0x4D: {
	    CardGroup list = new CardGroup();
	    byte seat = dataReader.readByte();
	    while (dataReader.hasMore()) {
		Card card2 = Card.fromCode(dataReader.readByte());
		list.addItem(card2);
	    }
	    ((RoomPacketListener) gameUi).onEntriesRemoved(seat, list);
	    break;
	}
	// The payload is three bytes: seat, index and value.
	case 0x4E: {
	    byte seat = dataReader.readByte();
	    byte index = dataReader.readByte();
	    byte val = dataReader.readByte();
	    ((RoomPacketListener) gameUi).onDetailsUpdated(seat, index,
		    val);
	    break;
	}
	case 0x24: {
	    CardGroup list = new CardGroup();
	    byte seat = dataReader.readByte();
	    while (dataReader.hasMore()) {
		Card card2 = Card.fromCode(dataReader.readByte());
		list.addItem(card2);
	    }
	    ((RoomPacketListener) gameUi).onEntriesAdded(seat, list);
	    break;
	}
	// The payload holds card codes only, with no seat byte.
	case 0x1D: {
	    CardGroup list = new CardGroup();
	    while (dataReader.hasMore()) {
		Card card = Card.fromCode(dataReader.readByte());
		list.addItem(card);
	    }
	    ((RoomPacketListener) gameUi).onEntriesUpdated(list);
	    break;
	}
	// The payload is a state byte followed by an int amount.
	case -0x2: {
	    byte state = dataReader.readByte();
	    int moneys = dataReader.readInt();
	    ((RoomPacketListener) gameUi).onStatusChanged(state, moneys);
	    break;
	}
	}
    }
}
