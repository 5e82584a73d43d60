/*
 * Decodes two server commands from the packet's reader and forwards the results to the activity's
 * UI, which must implement BetPacketListener or the cast fails. The superclass handler always runs
 * first. Command 40 carries a list of bet records read until the payload runs out. Command 41
 * carries the result of one bet placement. Any other command is ignored.
 */
package com.telrorix.testdex;

import java.util.ArrayList;

public final class BetListPacketHandler extends ServerMessageHandler {
    public BetListPacketHandler(DailyTaskActivity activity) {
        super(activity);
    }

    @Override
    public final void handlePacket(Packet message) {
        super.handlePacket(message);
        int packetType = message.getCommand();
        PacketReader reader = (PacketReader) message.getPayload();
        ArrayList<BonusInfo> betList;
        switch (packetType) {
            // After the skipped leading byte, each record is: byte type, int id, int amount, int
            // odds, byte status (1 means true, anything else false), then a string name.
            case 40:
                betList = new ArrayList<BonusInfo>();
                // leading byte is not used
                reader.readByte();

                // Records are read until the reader is exhausted, so an empty payload after the
                // leading byte gives an empty list, which is still delivered.
                while (reader.hasMore()) {
                    byte betType = reader.readByte();
                    int betId = reader.readInt();
                    int amount = reader.readInt();
                    int odds = reader.readInt();
                    byte statusFlag = reader.readByte();
                    String betName = reader.readString();
                    BonusInfo betInfo = new BonusInfo(betType, betId, amount, odds, statusFlag == 1);
                    betInfo.name = betName;
                    betList.add(betInfo);
                }

                ((BetPacketListener) gameUi).onBetListReceived(betList);
                return;
            // Layout: byte error code and int id, then, only for a non-zero id, the type, three
            // ints, a status byte and a name.
            case 41:
                byte errorCode = reader.readByte();
                int betId = reader.readInt();
                // With a zero id, nothing more is read and no callback is made; control falls
                // through to the empty default.
                if (betId != 0) {
                    byte betType = reader.readByte();
                    int odds = reader.readInt();
                    int betAmount = reader.readInt();
                    int potentialWin = reader.readInt();
                    byte statusFlag = reader.readByte();
                    String betName = reader.readString();
                    ((BetPacketListener) gameUi).onBetPlaced(errorCode, betId, betType, odds, betAmount, potentialWin, statusFlag == 1, betName);
                    return;
                }
            default:
        }
    }
}
