/*
 * Decodes game data packets for a FriendListActivity and passes each decoded value to its
 * GameDataView. The base ChatPacketHandler handles every packet first, and then the opcode selects
 * a case here. Opcodes 26 and 90 share one record layout, read by deliverEntries, and differ only
 * in the view method called. Unknown opcodes are ignored here.
 */
package com.telrorix.testdex;

import java.util.ArrayList;

// Reads game data packets and passes their contents on to the GameDataView.
public final class Presenter extends ChatPacketHandler {

    /**
     * Gives the base handler the same gameUi, typed as GameDataView.
     */
    @Override
    public final TextCallback getTarget() {
        return (GameDataView) gameUi;
    }

    public Presenter(FriendListActivity activity) {
        super(activity);
    }

    @Override
    public final void handlePacket(Packet packet) {
        super.handlePacket(packet);
        int code = packet.getCommand();
        PacketReader reader = (PacketReader) packet.getPayload();
        boolean userUnitVisible = false;
        switch (code) {
        case 10: {
            byte status = reader.readByte();
            ((GameDataView) gameUi).showStatus(status);
            return;
        }
        case 26: {
            deliverEntries(reader, true);
            return;
        }
        case 90: {
            deliverEntries(reader, false);
            return;
        }
        case -37: {
            String msg = reader.readString();
            ((GameDataView) gameUi).showNotice(msg);
            return;
        }
        case -36: {
            String title = reader.readString();
            ((GameDataView) gameUi).showTitle(title);
            return;
        }
        case -29: {
            // The first byte is a flag where only 1 means visible, and a second byte follows as
            // context.
            userUnitVisible = reader.readByte() == 1;
            byte ctx = reader.readByte();
            ((GameDataView) gameUi).setPieceVisible(userUnitVisible, ctx);
            return;
        }
        default:
            return;
        }
    }

    // Builds a list of game view entries from the reader and delivers them.
    // Used by both opcode 26 and opcode 90.
    private void deliverEntries(PacketReader reader, boolean isHistory) {
        ArrayList entries = new ArrayList();
        boolean coinTypeA;
        boolean coinTypeB;
        // Records are read until the payload is empty, and an empty payload still delivers an
        // empty list.
        while (reader.hasMore()) {
            // Each record holds two flag bytes where only 1 counts as true, an int id, a string
            // title and a piece-type byte. A final byte is set on kind2 after construction.
            coinTypeA = reader.readByte() == 1;
            coinTypeB = reader.readByte() == 1;
            int player_id = reader.readInt();
            String title = reader.readString();
            byte pieceType = reader.readByte();
            FlaggedItem side = new FlaggedItem(title, player_id, pieceType, coinTypeA, coinTypeB);
            side.kind2 = reader.readByte();
            entries.add(side);
        }
        if (isHistory) {
            ((GameDataView) gameUi).showHistory(entries);
        } else {
            ((GameDataView) gameUi).showPlayers(entries);
        }
    }
}
