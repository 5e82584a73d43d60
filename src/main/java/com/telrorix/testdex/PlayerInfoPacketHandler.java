/*
 * Decodes two server commands for the UI, which must implement SeatListener. Command -97 is a
 * byte-counted list of records. Command -95 is a summary made of a name list, an optional id list
 * with a total, and an optional date range. The superclass handler runs first for every packet,
 * and other commands are ignored.
 */
package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class PlayerInfoPacketHandler extends ServerMessageHandler {
    public PlayerInfoPacketHandler(DropWordEventActivity activity) {
        super(activity);
    }

    @Override
    public final void handlePacket(Packet message) {
        super.handlePacket(message);
        int packetType = message.getCommand();
        PacketReader reader = (PacketReader) message.getPayload();
        switch (packetType) {
            case -97:
                ArrayList<DataRecord> recordList = new ArrayList<DataRecord>();
                // The count is a signed byte, so at most 127 records; a zero or negative count
                // gives an empty list. Each record is two strings, a long, an int and a byte.
                byte recordCount = reader.readByte();

                for (int i = 0; i < recordCount; i++) {
                    DataRecord record = new DataRecord();
                    record.name = reader.readString();
                    record.value = reader.readString();
                    record.timestamp = reader.readLong();
                    record.count = reader.readInt();
                    record.code = reader.readByte();
                    recordList.add(record);
                }
                ((SeatListener) gameUi).onItems(recordList);
                return;
            case -95:
                MailSummary summary = new MailSummary();
                byte listSize = reader.readByte();
                // Only an exact zero sends a null summary and stops reading; a negative size skips
                // the name loop and reading continues.
                if (listSize == 0) {
                    ((SeatListener) gameUi).onSummary((MailSummary) null);
                    return;
                }

                List<String> names = new ArrayList<String>();
                for (int i = 0; i < listSize; i++) {
                    names.add(reader.readString());
                }
                summary.names = names;

                // A positive size is followed by a long that is read and dropped, an int total,
                // and then that many id strings.
                byte subListSize = reader.readByte();
                if (subListSize > 0) {
                    reader.readLong();
                    int totalCount = reader.readInt();
                    // This value is replaced by totalCount below, so the summary ends up holding
                    // the total, not the list size.
                    summary.count = subListSize;
                    List<String> subList = new ArrayList<String>();
                    for (int i = 0; i < subListSize; i++) {
                        subList.add(reader.readString());
                    }
                    summary.ids = subList;
                    summary.count = totalCount;
                }

                // the date range is optional
                if (reader.hasMore()) {
                    // Both are millisecond timestamps, read only when bytes remain after the
                    // lists.
                    long startTime = reader.readLong();
                    long endTime = reader.readLong();
                    summary.startDate = new Date(startTime);
                    summary.endDate = new Date(endTime);
                }
                ((SeatListener) gameUi).onSummary(summary);
                return;
            default:
        }
    }
}
