/*
 * Routes server packets for the screen held in gameUi, viewed as a LotteryView, by command code,
 * after the base ServerMessageHandler has handled each packet. Each case reads its fields from the
 * PacketReader payload in the order the sender wrote them and passes the results to one
 * LotteryView method. Commands not listed get only the base handling.
 */
package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.List;

public final class GameMessageHandler extends ServerMessageHandler {
    public GameMessageHandler(AddMoneyActivity fragmentUi) {
        super(fragmentUi);
    }

    @Override
    public final void handlePacket(Packet packet) {
        super.handlePacket(packet);
        int command = packet.getCommand();
        // The payload must be a PacketReader, or this cast throws ClassCastException before any
        // command is examined.
        PacketReader packetBuffer = (PacketReader) packet.getPayload();
        byte b;
        String string;
        String string2;
        int i;
        switch (command) {
            case -72:
                ((LotteryView) this.gameUi).showTotal(packetBuffer.readByte());
                return;
            case -57:
                ((LotteryView) this.gameUi).showProgress();
                return;
            case -56:
                b = packetBuffer.readByte();
                // The byte indexes ActivationStatus by ordinal; a negative value or one at least
                // the enum size is dropped without calling the view.
                if (b >= 0 && b < ActivationCode.ActivationStatus.values().length) {
                    ((LotteryView) this.gameUi).showResult(ActivationCode.ActivationStatus.values()[b]);
                }
                return;
            case -55:
                ((LotteryView) this.gameUi).showStatus(packetBuffer.readInt());
                return;
            // Payload: three strings, a byte-counted list of carrier ordinals, a second such list,
            // then a boolean saying whether a byte-counted SMS block follows.
            case -53:
                String string3 = packetBuffer.readString();
                String string4 = packetBuffer.readString();
                String string5 = packetBuffer.readString();
                byte readByte = packetBuffer.readByte();
                ArrayList arrayList4 = new ArrayList();
                // The count is a signed byte, so a negative count gives an empty list.
                for (int i2 = 0; i2 < readByte; i2++) {
                    b = packetBuffer.readByte();
                    // An unknown ordinal is skipped after its byte is read, so the following
                    // fields stay in step.
                    if (b >= 0 && b < PaymentCarrier.values().length) {
                        arrayList4.add(PaymentCarrier.values()[b]);
                    }
                }
                byte readByte2 = packetBuffer.readByte();
                ArrayList arrayList5 = new ArrayList();
                for (i = 0; i < readByte2; i++) {
                    b = packetBuffer.readByte();
                    if (b >= 0 && b < PaymentCarrier.values().length) {
                        arrayList5.add(PaymentCarrier.values()[b]);
                    }
                }
                ArrayList arrayList3 = new ArrayList();
                if (packetBuffer.readBoolean()) {
                    byte readByte3 = packetBuffer.readByte();
                    // Entry ids start at 11 and rise by one per entry, e.g. three entries get 11,
                    // 12 and 13.
                    int i3 = 11;
                    i = 0;
                    while (i < readByte3) {
                        string = packetBuffer.readString();
                        string2 = packetBuffer.readString();
                        Integer readInt = packetBuffer.readInt();
                        Integer readInt2 = packetBuffer.readInt();
                        // Each SmsInfo gets the id, two display texts built from the fields, the
                        // two strings, and both ints as decimal strings.
                        arrayList3.add(new SmsInfo(i3, String.format("Tin nhắn  %s VND (%s xu)", new Object[]{Integer.toString(readInt.intValue()), Integer.toString(readInt2.intValue())}), String.format("Soạn tin nhắn gửi %s", new Object[]{string}), string, string2, Integer.toString(readInt.intValue()), Integer.toString(readInt2.intValue())));
                        i3++;
                        i++;
                    }
                }
                ((LotteryView) this.gameUi).showNumbers(string3, string4, string5, arrayList4, arrayList5, arrayList3);
                return;
            case -10:
                ((LotteryView) this.gameUi).setLoading(packetBuffer.readByte() == (byte) 1);
                return;
            case -9:
                ((LotteryView) this.gameUi).showCount(packetBuffer.readInt());
                return;
            default:
                return;
        }
    }
}
