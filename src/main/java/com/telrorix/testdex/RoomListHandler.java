/*
 * Parses chat packets for a mailbox screen and forwards the results to a listener, after the base
 * handler has processed each packet. Commands 106 and 104 read repeated records until the reader
 * is empty. Each of them delivers one list, 106 to onItemsUpdated and 104 to onItemsReceived.
 * Command 111 reads a single record and passes it, along with its extra string, to
 * onMessageReceived. Other commands get only the base handling.
 */
package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.UUID;

public final class RoomListHandler extends ChatPacketHandler
{
    @Override
    public final ItemListListener getTarget() {
        // gameUi comes from the base class and is cast to ItemListListener, so it must implement
        // that interface or the cast throws ClassCastException.
        return (ItemListListener)gameUi;
    }
    
    public RoomListHandler(final MailboxActivity host) {
        super(host);
    }
    
    @Override
    public final void handlePacket(final Packet packet) {
        // Base handling runs first for every command, including the ones with no case here.
        super.handlePacket(packet);
        final int command = packet.getCommand();
        final PacketReader reader = (PacketReader)packet.getPayload();
        // Created for every packet, but only commands 106 and 104 fill it.
        final ArrayList list = new ArrayList();
        switch (command) {
            default: {
                break;
            }
            case 106: {
                // Each record has four fields read in fixed order: UUID text, a long creation
                // time, an id string split by IdListMessage.splitIds, and a name.
                while (reader.hasMore()) {
                    final String uuidText = reader.readString();
                    final long createdAt = reader.readLong();
                    final String idsText = reader.readString();
                    final String name = reader.readString();
                    final IdListMessage message = new IdListMessage(name, null);
                    // UUID.fromString throws IllegalArgumentException on malformed text, which
                    // ends handling of the whole packet before any list is delivered.
                    message.uuid = UUID.fromString(uuidText);
                    message.ids = IdListMessage.splitIds(idsText);
                    message.createdAt = createdAt;
                    // Records from command 106 are always marked Read.
                    message.payload = ReadStatus.Read;
                    list.add(message);
                }
                ((ItemListListener)gameUi).onItemsUpdated(list);
                break;
            }
            case 104: {
                while (reader.hasMore()) {
                    final String uuidText = reader.readString();
                    final long createdAt = reader.readLong();
                    final String text = reader.readString();
                    final String name = reader.readString();
                    // The fifth field is a byte used as an index into ReadStatus.values(). A
                    // negative value, or one past the last constant, throws
                    // ArrayIndexOutOfBoundsException.
                    final byte statusIndex = reader.readByte();
                    final IdListMessage message = new IdListMessage(name, null);
                    message.uuid = UUID.fromString(uuidText);
                    message.label = text;
                    message.createdAt = createdAt;
                    message.payload = ReadStatus.values()[statusIndex];
                    list.add(message);
                }
                ((ItemListListener)gameUi).onItemsReceived(list);
                break;
            }
            case 111: {
                // One record with five fields. extra is passed to the constructor and is also
                // handed to the listener again beside the message.
                final long createdAt = reader.readLong();
                final String text = reader.readString();
                final String idsText = reader.readString();
                final String name = reader.readString();
                final String extra = reader.readString();
                final IdListMessage message = new IdListMessage(name, extra);
                message.label = text;
                message.ids = IdListMessage.splitIds(idsText);
                message.createdAt = createdAt;
                message.payload = ReadStatus.Read;
                ((ItemListListener)gameUi).onMessageReceived(message, extra);
                break;
            }
        }
    }
}
