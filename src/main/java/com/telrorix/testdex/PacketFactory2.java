/*
 * Static builders for outgoing requests. Each one writes its fields in order into a fresh
 * PacketReader, wraps it with PacketFactory.create and a fixed command code, and sends it through
 * the GameSocketClient singleton. Most methods return the Response2 from that call. A card is
 * always sent as a single byte, row * 4 + column.
 */
package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.Iterator;

public final class PacketFactory2 {
    public static Response2 sendBool(boolean inPen) {
        PacketReader p = new PacketReader();
        int i;
        if (inPen) {
            i = 1;
        } else {
            i = 0;
        }
        // The flag goes out as one byte, 1 for true and 0 for false, under code 8.
        p.writeByte((byte) i);
        return GameSocketClient.getInstance().sendRequest(PacketFactory.create(p, 8));
    }

    public static Response2 sendIntByteString(int item, byte count, String panel) {
        PacketReader p = new PacketReader();
        p.writeInt(item);
        p.writeByte(count);
        // When the string is null or empty it is left out entirely, so the packet holds only the
        // int and the byte.
        if (panel != null && panel.length() > 0) {
            p.writeString(panel);
        }
        return GameSocketClient.getInstance().sendRequest(PacketFactory.create(p, 47));
    }

    public static Response2 sendIntByte(int a, byte b) {
        PacketReader p = new PacketReader();
        p.writeInt(a);
        p.writeByte(b);
        return GameSocketClient.getInstance().sendRequest(PacketFactory.create(p, 40));
    }

    public static Response2 sendFlag(boolean inPen) {
        PacketReader p = new PacketReader();
        p.writeByte(inPen ? (byte) 1 : (byte) 0);
        return GameSocketClient.getInstance().sendRequest(PacketFactory.create(p, -108));
    }

    public static Response2 sendCard(Card card) {
        PacketReader p = new PacketReader();
        // Row 3, column 2 gives 3 * 4 + 2 = 14; the byte cast keeps only the low 8 bits, so values
        // above 127 arrive negative.
        p.writeByte((byte) ((card.row * 4) + card.column));
        return GameSocketClient.getInstance().sendRequest(PacketFactory.create(p, 28));
    }

    public static Response2 sendCardMove(Card ticket, int screenWidth, int pattern) {
        PacketReader p = new PacketReader();
        p.writeByte((byte) ((ticket.row * 4) + ticket.column));
        // Only the low 8 bits of each int survive the cast; a width of 300, for example, is sent
        // as 44.
        p.writeByte((byte) screenWidth);
        p.writeByte((byte) pattern);
        return GameSocketClient.getInstance().sendRequest(PacketFactory.create(p, 37));
    }

    public static Response2 sendCardSet(SetCombinationFinder tickets) {
        PacketReader p = new PacketReader();
        for (int i = 0; i < tickets.size(); i++) {
            // Cards whose kind is 0 are skipped, so the packet may be shorter than the list or
            // even empty.
            if (((Card) tickets.get(i)).kind != 0) {
                Card position = tickets.get(i);
                p.writeByte((byte) ((position.row * 4) + position.column));
                p.writeInt(((Card) tickets.get(i)).kind);
            }
        }
        return GameSocketClient.getInstance().sendRequest(PacketFactory.create(p, 40));
    }

    public static Response2 sendCardList(SetCombinationFinder tickets) {
        PacketReader p = new PacketReader();
        // Unlike sendCardSet, every card is written as a byte position and an int kind, whatever
        // its kind.
        for (int i = 0; i < tickets.size(); i++) {
            Card position = tickets.get(i);
            p.writeByte((byte) ((position.row * 4) + position.column));
            p.writeInt(((Card) tickets.get(i)).kind);
        }
        return GameSocketClient.getInstance().sendRequest(PacketFactory.create(p, 34));
    }

    public static Response2 sendTicketList(TicketList tickets) {
        PacketReader p = new PacketReader();
        Iterator it = tickets.iterator();
        // No count is written before the positions; the packet holds only one byte per card.
        while (it.hasNext()) {
            Card ticket = (Card) it.next();
            p.writeByte((byte) ((ticket.row * 4) + ticket.column));
        }
        return GameSocketClient.getInstance().sendRequest(PacketFactory.create(p, 28));
    }

    public static Response2 sendLodeType(LodeType type, int quantity, String[] selection) {
        PacketReader p = new PacketReader();
        // The leading 2 is a fixed first byte. The enum ordinal follows, so reordering LodeType
        // constants changes what is sent.
        p.writeByte((byte) 2);
        p.writeByte((byte) type.ordinal());
        p.writeInt(quantity);
        // The string count comes before the strings so the reader knows how many follow; an empty
        // array sends a count of 0.
        p.writeInt(selection.length);
        for (String v : selection) {
            p.writeString(v);
        }
        return GameSocketClient.getInstance().sendRequest(PacketFactory.create(p, 79));
    }

    public static Response2 sendBetMode(GameType color, byte mode) {
        PacketReader p = new PacketReader();
        p.writeByte((byte) color.ordinal());
        p.writeByte(mode);
        return GameSocketClient.getInstance().sendRequest(PacketFactory.create(p, 113));
    }

    public static Response2 sendBytes(byte... values) {
        PacketReader p = new PacketReader();
        // The length prefix is one byte, so 200 values would be announced as -56.
        p.writeByte((byte) values.length);
        for (byte b : values) {
            p.writeByte(b);
        }
        return GameSocketClient.getInstance().sendRequest(PacketFactory.create(p, 122));
    }

    public static Response2 sendShopItem(String id, ShopItemType type) {
        PacketReader p = new PacketReader();
        p.writeString(id);
        p.writeByte((byte) type.ordinal());
        return GameSocketClient.getInstance().sendRequest(PacketFactory.create(p, 125));
    }

    public static Response2 sendPayment(String phoneNumber, String cardNumber, PaymentCarrier carrier) {
        PacketReader p = new PacketReader();
        p.writeString(phoneNumber);
        p.writeString(cardNumber);
        p.writeByte((byte) carrier.ordinal());
        return GameSocketClient.getInstance().sendRequest(PacketFactory.create(p, -54));
    }

    public static Response2 sendPair(String a, String b) {
        PacketReader p = new PacketReader();
        p.writeString(a);
        p.writeString(b);
        return GameSocketClient.getInstance().sendRequest(PacketFactory.create(p, -74));
    }

    public static Response2 sendPairAlt(String a, String b) {
        PacketReader p = new PacketReader();
        p.writeString(a);
        p.writeString(b);
        return GameSocketClient.getInstance().sendRequest(PacketFactory.create(p, -77));
    }

    public static Response2 sendAndroidString(String value) {
        PacketReader p = new PacketReader();
        p.writeString("android");
        p.writeString(value);
        return GameSocketClient.getInstance().sendRequest(PacketFactory.create(p, 27));
    }

    public static Response2 sendItem(GameItem item) {
        // A null item sends nothing and returns null.
        if (item == null) {
            return null;
        }
        PacketReader p = new PacketReader();
        p.writeInt(item.level);
        return GameSocketClient.getInstance().sendRequest(PacketFactory.create(p, -93));
    }

    public static Response2 sendStringList(String value, ArrayList<String> input, byte numLevels) {
        // An empty list sends nothing and returns null; a null list throws here.
        if (input.size() == 0) {
            return null;
        }
        PacketReader p = new PacketReader();
        // The level count is written as decimal text, so 3 becomes the string "3".
        p.writeString(String.valueOf(numLevels));
        p.writeString(value);
        Iterator it = input.iterator();
        while (it.hasNext()) {
            p.writeString((String) it.next());
        }
        return GameSocketClient.getInstance().sendRequest(PacketFactory.create(p, -103));
    }

    public static Response2 sendByteInt(byte b, int value) {
        PacketReader p = new PacketReader();
        p.writeByte(b);
        p.writeInt(value);
        return GameSocketClient.getInstance().sendRequest(PacketFactory.create(p, 24));
    }

    /**
     * Returns nothing, so the Response2 from sendRequest is discarded.
     */
    public static void sendCardInfo(Card card) {

        PacketReader p = new PacketReader();
        p.writeByte((byte) card.rank);
        // The label follows the rank byte only for ranks 2 and 3; other ranks send one byte.
        if (card.rank == 2 || card.rank == 3) {
            p.writeString(card.label);
        }
        GameSocketClient.getInstance().sendRequest(PacketFactory.create(p, 97));
    }

}
