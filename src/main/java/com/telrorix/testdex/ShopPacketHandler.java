/*
 * Lets the base bet handler process each packet first. Then, only once dispatchReady is set, it
 * decodes the payload for five commands and forwards each result to gameUi as a GameListener.
 */
package com.telrorix.testdex;

public final class ShopPacketHandler extends BaseBetPacketHandler {

    public ShopPacketHandler(PlayActivity activity) {
        super(activity);
    }

    @Override
    public final void handlePacket(Packet packet) {
        super.handlePacket(packet);
        if (!dispatchReady) return;
        PacketReader reader = (PacketReader) packet.getPayload();
        switch (packet.getCommand()) {
            case 26:
                ThreeGroupComparer list = new ThreeGroupComparer();
                // Command 26 carries one card code per byte until the payload runs out; the
                // collected cards are handed over for dealing.
                while (reader.hasMore()) {
                    Card tile = Card.fromCode(reader.readByte());
                    list.add(tile);
                }
                ((GameListener) gameUi).startDealing(list);
                break;

            case 36:
                ((GameListener) gameUi).readCardUpdates(reader);
                break;

            case 77:
                ((GameListener) gameUi).processResult(reader);
                break;

            case 85:
                byte isAccept = reader.readByte();
                ((GameListener) gameUi).onSeatLeft(isAccept);
                break;

            case -2:
                byte id = reader.readByte();
                // The byte is read before the int, matching the payload order.
                int amount = reader.readInt();
                ((GameListener) gameUi).onRedistribute(id, amount);
                break;

            default:
                break;
        }
    }
}
