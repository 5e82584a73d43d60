/*
 * Decodes server packets for a game screen and passes the results to the gameUi listener cast to
 * GameViewListener. super.handlePacket sees every packet first, then the command id picks how the
 * payload is read and which callback receives the values. Reads must follow the wire order
 * exactly, because each read consumes bytes the next one depends on. Referral results become
 * Vietnamese messages shown to the player, and command -46 can also set the shared socket client's
 * protocol version.
 */
package com.telrorix.testdex;

public final class ReferralPacketHandler extends ServerMessageHandler {

    public ReferralPacketHandler(HomeActivity gameActivity) {
        super(gameActivity);
    }
    /**
     * Lets the base class finish its handling first, then asks the listener to refresh.
     */
    @Override
    protected final void onResultDone() {
        super.onResultDone();
        ((GameViewListener) this.gameUi).onRefresh();
    }

    /**
     * Unknown command ids fall through to default and get no handling beyond super.handlePacket.
     */
    @Override
    public final void handlePacket(Packet packet) {
        super.handlePacket(packet);
        int id = packet.getCommand();
        // Every case except -99 reads from this reader; -99 fetches the payload again into
        // packetreader.
        PacketReader reader = (PacketReader) packet.getPayload();
        byte byte0;
        switch (id) {
            default:
                break;
            case -99:
                PacketReader packetreader = (PacketReader) packet.getPayload();
                // Sub-command byte: 5 carries a type byte, 2 a seat or stake, 3 three toggle
                // flags. Other values are ignored.
                switch (packetreader.readByte()) {
                    default:
                        break;
                    case 5:
                        ((GameViewListener) this.gameUi).onTypeSelected(packetreader.readByte());
                        break;
                    case 2:
                        // A second byte of 1 means an int seat follows. Any other value is itself
                        // the stake, so a 3 calls onStakeSelected(3).
                        if ((byte0 = packetreader.readByte()) == 1) {
                            int i = packetreader.readInt();
                            ((GameViewListener) this.gameUi).onSeatChanged(i);
                        } else {
                            ((GameViewListener) this.gameUi).onStakeSelected(byte0);
                        }
                        break;
                    case 3:
                        // Flags are read in wire order but passed to setToggles reversed, so the
                        // third byte read becomes the first argument.
                        boolean flag = packetreader.readByte() == 1;
                        boolean flag1 = packetreader.readByte() == 1;
                        boolean flag2 = packetreader.readByte() == 1;
                        ((GameViewListener) this.gameUi).setToggles(flag2, flag1, flag);
                        break;
                }
                break;
            case -87:
                // The first byte is a referral result code. 5 is self-referral, 1 a second account
                // on the same device, 2 a referrer already rewarded, 4 a referrer not found, 3 an
                // expired time window, 6 the referrer's daily limit, and 0 success with the
                // reward. Other codes show nothing.
                if ((byte0 = reader.readByte()) == 5) {
                    ((GameViewListener) this.gameUi).getResources();
                    ((GameViewListener) this.gameUi).showMessage("Bạn không thể là người giới thiệu chính bạn.");
                } else if (byte0 == 1) {
                    ((GameViewListener) this.gameUi).getResources();
                    ((GameViewListener) this.gameUi).showMessage("Đây là nick thứ 2 bạn đăng kí trên cùng 1 máy. Người giới thiệu bạn không được thưởng.");
                } else if (byte0 == 2) {
                    ((GameViewListener) this.gameUi).getResources();
                    ((GameViewListener) this.gameUi).showMessage("Đã có người giới thiệu bạn và nhận thưởng rồi, người giới thiệu chỉ được thưởng 1 lần duy nhất");
                } else if (byte0 == 4) {
                    ((GameViewListener) this.gameUi).getResources();
                    ((GameViewListener) this.gameUi).showMessage("Người giới thiệu bạn không tồn tại.");
                } else if (byte0 == 3) {
                    // Only code 3 carries an extra byte, the hour count, and it fills both
                    // placeholders; a byte of 24 shows 24 twice.
                    byte0 = reader.readByte();
                    ((GameViewListener) this.gameUi).getResources();
                    String s = String.format("Thưởng này chỉ áp dụng trong vòng %1$s tiếng sau khi bạn đăng nhập. Đã quá %2$s tiếng. Người giới thiệu bạn không được thưởng.", new Object[]{
                        Byte.valueOf(byte0), Byte.valueOf(byte0)
                    });
                    ((GameViewListener) this.gameUi).showMessage(s);
                } else if (byte0 == 6) {
                    ((GameViewListener) this.gameUi).getResources();
                    ((GameViewListener) this.gameUi).showMessage("Người giới thiệu bạn đã giới thiệu quá số lượng bạn cho phép trong ngày. Người giới thiệu bạn không được thưởng.");
                } else if (byte0 == 0) {
                    // Code 0 carries the reward as an int, and 5000 is shown as "5000$".
                    int j = reader.readInt();
                    ((GameViewListener) this.gameUi).getResources();
                    String s1 = String.format("Người giới thiệu bạn đã được thưởng %s$.", new Object[]{
                        Integer.valueOf(j)
                    });
                    ((GameViewListener) this.gameUi).showMessage(s1);
                }
                break;
            case -76:
                ((GameViewListener) this.gameUi).onStartGame();
                break;
            case -75:
                ((GameViewListener) this.gameUi).onCancel();
                break;
            case -46:
                // Layout for -46: two bytes, then a flag and an optional int (0 when absent), then
                // a flag and an optional protocol version byte.
                byte byte1 = reader.readByte();
                byte byte2 = reader.readByte();
                int value = 0;
                if (reader.readBoolean()) {
                    value = reader.readInt();
                }
                if (reader.readBoolean()) {
                    // Updates the shared socket client before the listener is told about the new
                    // state.
                    GameSocketClient.getInstance().protocolVersion = reader.readByte();
                }
                ((GameViewListener) this.gameUi).setState(byte1, byte2, value);
                break;
            case 97:
                GameUtils.writeTypedValue(reader, (GameViewListener) this.gameUi);
                break;
        }
    }
}
