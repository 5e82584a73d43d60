package com.telrorix.testdex;

/**
 * Decodes room packets for InviteCallbacks; callbacks of any other type fail the cast.
 */
public final class RoomPacketHandler extends GameActionHandler {
    public RoomPacketHandler(final PokerActivity pokerActivity) {
        super(pokerActivity);
    }

    @Override

    public void handlePacket(final Packet packet) {
        super.handlePacket(packet);
        if (!this.dispatchReady) {
            return;
        }
        final PacketReader packetReader = (PacketReader)packet.getData();
        switch (packet.getCmd()) {
            case -2: {
                ((InviteCallbacks)this.callbacks).onProgress(packetReader.readByte());
                break;
            }
            // Two bytes: a value passed through, then a code turned into a Position.
            case 29: {
                ((InviteCallbacks)this.callbacks).onInviteResult(packetReader.readByte(), Position.fromCode(packetReader.readByte()));
                return;
            }
            case 119: {
                ((InviteCallbacks)this.callbacks).onComplete();
                return;
            }
            case 26: {
                final CardHand3 cardHand3 = new CardHand3();
                while (packetReader.hasNext()) {
                    cardHand3.add(Position.fromCode(packetReader.readByte()));
                }
                ((InviteCallbacks)this.callbacks).onRequestResult(cardHand3);
                return;
            }
            // The payload is pairs of a value byte then a code byte, with the value stored on the
            // Position. Bytes 5, 12, 7, 3 give two entries valued 5 and 7.
            case 31: {
                final TicketList list = new TicketList();
                while (packetReader.hasNext()) {
                    final byte byte1 = packetReader.readByte();
                    final Position fromCode = Position.fromCode(packetReader.readByte());
                    fromCode.value = byte1;
                    list.add(fromCode);
                }
                ((InviteCallbacks)this.callbacks).onFriendLoaded(list);
                return;
            }
            // Reads a whole int here, unlike the byte fields in the other cases.
            case 122: {
                ((InviteCallbacks)this.callbacks).onCountUpdated(packetReader.readInt());
                return;
            }
            case 120: {
                ((InviteCallbacks)this.callbacks).onPageChanged(packetReader.readInt());
                return;
            }
            // Same pair layout as command 31, after one leading byte passed separately.
            case 36: {
                final TicketList list2 = new TicketList();
                final byte byte2 = packetReader.readByte();
                while (packetReader.hasNext()) {
                    final byte byte3 = packetReader.readByte();
                    final Position fromCode2 = Position.fromCode(packetReader.readByte());
                    fromCode2.value = byte3;
                    list2.add(fromCode2);
                }
                ((InviteCallbacks)this.callbacks).onFriendsPage(byte2, list2);
                return;
            }
            // Unknown commands are ignored.
            default: {
                break;
            }
        }
    }
}
