package com.telrorix.testdex;

public final class ShopPacketHandler extends GameActionHandler {

    public ShopPacketHandler(PlayActivity activity) {
        super(activity);
    }

    @Override
    public final void handlePacket(Packet packet) {
        super.handlePacket(packet);
        if (!dispatchReady) return;
        PacketReader reader = (PacketReader) packet.getBody();
        switch (packet.getCommand()) {
            case 26:
                ThreeGroupComparer list = new ThreeGroupComparer();
                while (reader.hasMore()) {
                    Position tile = Position.fromCode(reader.readByte());
                    list.add(tile);
                }
                ((GameListener) listener).onItemListReceived(list);
                break;

            case 36:
                ((GameListener) listener).onItemPacketReceived(reader);
                break;

            case 77:
                ((GameListener) listener).onGridPacketReceived(reader);
                break;

            case 85:
                byte isAccept = reader.readByte();
                ((GameListener) listener).onByteReceived(isAccept);
                break;

            case -2:
                byte id = reader.readByte();
                int amount = reader.readInt();
                ((GameListener) listener).onValueUpdated(id, amount);
                break;

            default:
                break;
        }
    }
}
