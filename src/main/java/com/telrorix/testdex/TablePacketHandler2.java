/*
 * Lets the base bet handler run first and, only when dispatchReady is set, decodes each known
 * command's payload in a fixed field order. It forwards the result to gameUi as a GameListener2.
 * Card lists are read as one code byte per card, sometimes followed by a kind byte, until the
 * payload is exhausted.
 */
package com.telrorix.testdex;

public final class TablePacketHandler2 extends BaseBetPacketHandler {

    public TablePacketHandler2(CardGameActivity3 activity) {
        super(activity);
    }

    @Override
    public final void handlePacket(Packet packet) {
        super.handlePacket(packet);
        if (!dispatchReady) return;
        PacketReader reader = (PacketReader) packet.getPayload();
        switch (packet.getCommand()) {
            case -2:
                ((GameListener2) gameUi).onValueUpdated(reader.readByte(), reader.readInt());
                break;

            case 26:
                SetCombinationFinder cards = new SetCombinationFinder();
                // The first byte names the source before the card codes begin; case 36 uses the
                // same layout.
                byte from = reader.readByte();
                while (reader.hasMore()) {
                    Card card = Card.fromCode(reader.readByte());
                    cards.addItem(card);
                }
                ((GameListener2) gameUi).onItemRemoved(from, cards);
                break;

            case 36:
                // cards, from and card are declared in earlier cases and reused here, since all
                // cases of a switch share one scope.
                cards = new SetCombinationFinder();
                from = reader.readByte();
                while (reader.hasMore()) {
                    Card card = Card.fromCode(reader.readByte());
                    cards.addItem(card);
                }
                ((GameListener2) gameUi).onItemUpdated(from, cards);
                break;

            case 38:
            {
                Card card = Card.fromCode(reader.readByte());
                byte needCount = reader.readByte();
                byte positionInRound = reader.readByte();
                ((GameListener2) gameUi).onStatusDetailed(card.row, card.column, needCount, positionInRound);
            }
            	break;

            case 41:
                byte windNumber = reader.readByte();
                byte count = reader.readByte();
                cards = new SetCombinationFinder();
                while (reader.hasMore()) {
                    Card card = Card.fromCode(reader.readByte());
                    // Each card code here is followed by its kind byte, so entries are two bytes.
                    card.kind = reader.readByte();
                    cards.addItem(card);
                }
                ((GameListener2) gameUi).onValueUpdatedWithItem(windNumber, count, cards);
                break;

            case 29:
                Card card = Card.fromCode(reader.readByte());
                ((GameListener2) gameUi).onStatusChanged(card.row, card.column);
                break;

            case 31:
                card = Card.fromCode(reader.readByte());
                ((GameListener2) gameUi).onTurnChanged(card.row, card.column);
                break;

            case 50:
                ((GameListener2) gameUi).onTurnChanged((byte) -1, (byte) -1);
                break;

            case 33:
                ((GameListener2) gameUi).onReset();
                break;

            case 35:
            {
                cards = new SetCombinationFinder();
                while (reader.hasMore()) {
                    card = Card.fromCode(reader.readByte());
                    card.kind = reader.readByte();
                    // Same two-byte layout as case 41, but the cards go through add instead of
                    // addItem.
                    cards.add(card);
                }
                ((GameListener2) gameUi).onItemReceived(cards);
            }
                break;

            default:
                break;
        }
    }
}
