/*
 * Handles command -84 by reading a count followed by that many date records and passing the list
 * to the UI, which must implement BetHistoryCallback. Other commands get only the superclass
 * handling.
 */
package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.Date;

public final class EventListPacketHandler extends ServerMessageHandler {
    public EventListPacketHandler(EventHtmlListActivity activity) {
        super(activity);
    }

    @Override
    public final void handlePacket(Packet message) {
        super.handlePacket(message);
        int packetType = message.getCommand();
        PacketReader reader = (PacketReader) message.getPayload();

        switch (packetType) {
            case -84:
                // Each record is an int index, a long millisecond timestamp turned into a Date,
                // and a byte where 1 means enabled. A zero or negative count gives an empty list.
                int recordCount = reader.readInt();
                ArrayList<DateRecord> recordList = new ArrayList<DateRecord>();

                for (int i = 0; i < recordCount; i++) {
                    DateRecord record = new DateRecord();
                    record.index = reader.readInt();
                    record.date = new Date(reader.readLong());
                    record.enabled = reader.readByte() == 1;
                    recordList.add(record);
                }

                ((BetHistoryCallback) gameUi).showList(recordList);
                return;
            default:
        }
    }
}
