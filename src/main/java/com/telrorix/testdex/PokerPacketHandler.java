/*
 * Decodes server packets for the poker table UI. The base PokerMessageHandler handles every packet
 * first. The command code then chooses how the payload is read and which GameServerListener
 * callback receives the values. Each case reads fields in a fixed order, and that order must match
 * the sender's layout. Codes without a case get only the base handling.
 */
package com.telrorix.testdex;

import java.util.ArrayList;

public final class PokerPacketHandler extends PokerMessageHandler {

    @Override
    public final GameEventListener2 getGameUi() {
        // The stored gameUi is cast to GameServerListener, so a listener of any other type causes
        // a ClassCastException here and in every case below.
        return (GameServerListener) gameUi;
    }

    public PokerPacketHandler(TableListActivity gameBoard) {
        super(gameBoard);
    }

    @Override
    public final void handlePacket(Packet packet) {

        // The command is read before the base class handles the packet.
        int type = packet.getCommand();
        super.handlePacket(packet);
        PacketReader r = (PacketReader) packet.getPayload();
        switch(type) {


        // A leading byte is followed by records read until the reader is empty. Each record is an
        // id byte, an int of points, and a flags byte. ByteBitsDecoder's bits0to2 goes into the
        // PlayerResult constructor, bits3to5 becomes status, and bit6 or bit7 equal to 1 sets
        // winner or folded.
        case 22:
            byte ding_nhi = r.readByte();
            ArrayList results = new ArrayList();
            while (r.hasMore()) {
                byte id = r.readByte();
                int points = r.readInt();
                ByteBitsDecoder bits = new ByteBitsDecoder(r.readByte());
                PlayerResult result = new PlayerResult(id, points, bits.bits0to2);
                result.winner = bits.bit6 == 1;
                result.status = bits.bits3to5;
                result.folded = bits.bit7 == 1;
                results.add(result);
            }

            ((GameServerListener) this.gameUi).onListEvent(ding_nhi, results);
            break;

            case 60:
                // The socket client is flushed before the payload byte is read.
                GameSocketClient.getInstance().flush();
                byte b = r.readByte();
                ((GameServerListener) this.gameUi).onByteEvent(b);
                break;

            case 48: // '0'
                byte b1 = r.readByte();
                int i = r.readInt();
                ByteBitsDecoder bitsDecoder8 = new ByteBitsDecoder(r.readByte());
                ((GameServerListener) this.gameUi).onFiveValueEvent(b1, i, bitsDecoder8.bits0to2, bitsDecoder8.bits3to5, bitsDecoder8.bit6 == 1);
                break;
            case 46: // '.'
                // b was declared in case 60 but is scoped to the whole switch block, so this case
                // assigns it without redeclaring it; moving case 60 would break compilation.
                b = r.readByte();
                byte val = r.readByte();
                ((GameServerListener) this.gameUi).onPairEvent(b, val);
                break;
            case -1:
                int port = r.readInt();
                // The int is negated before it is passed to setStatus, so 5 becomes -5.
                GameSocketClient.getInstance().setStatus(-port);
                ((GameServerListener) this.gameUi).onAction();
                break;
            case -4:
                // The byte is used as an ordinal of PurchaseResult. Any value outside 0 to
                // values().length - 1, including negative bytes, throws
                // ArrayIndexOutOfBoundsException.
                PurchaseResult purchaseResult = PurchaseResult.values()[r.readByte()];
                ((GameServerListener) this.gameUi).onResult(purchaseResult);
                break;
            case -42:
                b = r.readByte();
                // The flag is true only when the byte equals 1; any other value reads as false.
                boolean val2 = r.readByte() == 1;
                ((GameServerListener) this.gameUi).onByteBoolEvent(b, val2);
                break;
            case -93:
                // The slot byte is read only to advance the reader; only the two ints that follow
                // reach onPositionChanged.
                byte slotId = r.readByte();
                int bongCount = r.readInt();
                int tepSoftWuanCount = r.readInt();
                ((GameServerListener) this.gameUi).onPositionChanged(bongCount, tepSoftWuanCount);
                break;
        }
    }
}
