/*
 * Packet handler for a three-card table. After the base handler runs, and only if it set
 * dispatchReady, commands 82, 29, 85 and 26 are decoded and passed to the RoomListener UI; any
 * other command gets no further handling here.
 */
package com.telrorix.testdex;

public final class TableUpdateHandler extends BaseBetPacketHandler {

    @Override
    public final void handlePacket(final Packet packet) {
        super.handlePacket(packet);
        if (!this.dispatchReady) {
            return;
        }
        PacketReader r = (PacketReader)packet.getPayload();
        byte id;
        switch (packet.getCommand()) {
            case 82:
                final byte range = r.readByte();
                final int score = r.readInt();
                ((RoomListener) gameUi).setRange2(range, score);
                break;
            case 29:
                final CardHand4 doubleChetCards = new CardHand4();
                id = r.readByte();
                // Each remaining byte is one card code, so the hand holds the payload length minus
                // the leading id byte.
                while (r.hasMore()) {
                    doubleChetCards.add(Card.fromCode(r.readByte()));
                }
                ((RoomListener) gameUi).setItem(id, doubleChetCards);
                break;
            case 85:
                ((RoomListener) gameUi).setItem(-1, (CardHand4)null);
                break;
            case 26:
                final CardHand4 cards = new CardHand4();
                // Command 26 has no id byte; the whole payload is card codes.
                while (r.hasMore()) {
                    cards.add(Card.fromCode(r.readByte()));
                }
                ((RoomListener) gameUi).setItems(cards);
                break;

            default:
                break;
        }
    }

    public TableUpdateHandler(final ThreeCardActivity communicationManager) {
        super(communicationManager);
    }

}
