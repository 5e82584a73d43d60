/*
 * Decodes table packets for a UI cast to BettingCallback. This only happens once the base handler
 * has run and left dispatchReady true. The command then picks one callback, fed with single bytes
 * or with hands built from byte card codes. Unknown commands do nothing.
 */
package com.telrorix.testdex;

public final class TablePacketHandler extends BaseBetPacketHandler {
    public TablePacketHandler(final DrawCardActivity drawCardActivity) {
        super(drawCardActivity);
    }

    @Override

    public void handlePacket(final Packet packet) {
        super.handlePacket(packet);
        if (!this.dispatchReady) {
            return;
        }
        final PacketReader packetReader = (PacketReader)packet.getPayload();
        switch (packet.getCommand()) {
            default: {
                break;
            }
            // Each remaining byte becomes one card, and an empty payload sends an empty hand.
            case 26: {
                final CardHand2 cardHand2 = new CardHand2();
                while (packetReader.hasMore()) {
                    cardHand2.add(Card.fromCode(packetReader.readByte()));
                }
                ((BettingCallback)this.gameUi).cancelBet(cardHand2);
                return;
            }
            // Command 50 reads nothing and passes a null card to showRecord, while command 31
            // passes the card for one byte.
            case 50: {
                ((BettingCallback)this.gameUi).showRecord((Card)null);
                return;
            }
            case 38: {
                final CardHand2 cardHand3 = new CardHand2();
                final byte byte1 = packetReader.readByte();
                while (packetReader.hasMore()) {
                    cardHand3.add(Card.fromCode(packetReader.readByte()));
                }
                ((BettingCallback)this.gameUi).placeBet(byte1, cardHand3);
                return;
            }
            case -2: {
                ((BettingCallback)this.gameUi).setStatus(packetReader.readByte());
                break;
            }
            // After a leading byte come two count-prefixed hands: 3, 2, a, b, 1, c gives byte 3, a
            // hand of a and b, and a hand of c. A count of 0, or a byte above 127 read as
            // negative, gives an empty hand.
            case 35: {
                final byte byte2 = packetReader.readByte();
                final CardHand2 cardHand4 = new CardHand2();
                for (byte byte3 = packetReader.readByte(), b = 0; b < byte3; ++b) {
                    cardHand4.add(Card.fromCode(packetReader.readByte()));
                }
                final CardHand2 cardHand5 = new CardHand2();
                for (byte byte4 = packetReader.readByte(), b2 = 0; b2 < byte4; ++b2) {
                    cardHand5.add(Card.fromCode(packetReader.readByte()));
                }
                ((BettingCallback)this.gameUi).placeBetPair(byte2, cardHand4, cardHand5);
                return;
            }
            case 31: {
                ((BettingCallback)this.gameUi).showRecord(Card.fromCode(packetReader.readByte()));
                return;
            }
            case 119: {
                ((BettingCallback)this.gameUi).clearBets();
                return;
            }
        }
    }
}
