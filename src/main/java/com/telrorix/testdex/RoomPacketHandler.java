/*
 * Decodes room packets for a UI cast to InviteCallbacks. The base handler runs first on every
 * packet. Only if dispatchReady is then true is the payload read as a PacketReader and the command
 * routed to one callback with decoded bytes, ints or card lists. Other commands are ignored.
 */
package com.telrorix.testdex;

public final class RoomPacketHandler extends BaseBetPacketHandler {
    public RoomPacketHandler(final PokerActivity pokerActivity) {
        super(pokerActivity);
    }

    @Override

    public void handlePacket(final Packet packet) {
        super.handlePacket(packet);
        // dispatchReady is read after super.handlePacket, so the base handling of this same packet
        // decides whether anything below runs.
        if (!this.dispatchReady) {
            return;
        }
        final PacketReader packetReader = (PacketReader)packet.getPayload();
        switch (packet.getCommand()) {
            // Command -2 carries one byte for onProgress. It breaks rather than returns, which has
            // the same effect here.
            case -2: {
                ((InviteCallbacks)this.gameUi).onProgress(packetReader.readByte());
                break;
            }
            // Two bytes: a value passed through, then a code turned into a Card.
            case 29: {
                ((InviteCallbacks)this.gameUi).onInviteResult(packetReader.readByte(), Card.fromCode(packetReader.readByte()));
                return;
            }
            case 119: {
                ((InviteCallbacks)this.gameUi).onComplete();
                return;
            }
            // Each remaining byte becomes one Card, so a four-byte payload gives a four-card hand
            // and an empty payload gives an empty one.
            case 26: {
                final CardHand3 cardHand3 = new CardHand3();
                while (packetReader.hasMore()) {
                    cardHand3.add(Card.fromCode(packetReader.readByte()));
                }
                ((InviteCallbacks)this.gameUi).onRequestResult(cardHand3);
                return;
            }
            // The payload is pairs of a value byte then a code byte, with the value stored on the
            // Card. Bytes 5, 12, 7, 3 give two entries valued 5 and 7.
            case 31: {
                final TicketList list = new TicketList();
                while (packetReader.hasMore()) {
                    final byte byte1 = packetReader.readByte();
                    final Card fromCode = Card.fromCode(packetReader.readByte());
                    fromCode.value = byte1;
                    list.add(fromCode);
                }
                ((InviteCallbacks)this.gameUi).onFriendLoaded(list);
                return;
            }
            case 122: {
                ((InviteCallbacks)this.gameUi).onCountUpdated(packetReader.readInt());
                return;
            }
            case 120: {
                ((InviteCallbacks)this.gameUi).onPageChanged(packetReader.readInt());
                return;
            }
            // Command 36 reads one leading byte as the first argument, then the same value/code
            // pairs as command 31. Bytes 2, 5, 12 give leading value 2 and one entry valued 5.
            case 36: {
                final TicketList list2 = new TicketList();
                final byte byte2 = packetReader.readByte();
                while (packetReader.hasMore()) {
                    final byte byte3 = packetReader.readByte();
                    final Card fromCode2 = Card.fromCode(packetReader.readByte());
                    fromCode2.value = byte3;
                    list2.add(fromCode2);
                }
                ((InviteCallbacks)this.gameUi).onFriendsPage(byte2, list2);
                return;
            }
            default: {
                break;
            }
        }
    }
}
