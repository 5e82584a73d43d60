/*
 * Sends request 81 to the game socket with a one-byte body chosen by the dialog result: 1 when the
 * user cancels and 2 for any other result. The byte is written into a PacketReader, which
 * PacketFactory wraps into the packet sent by sendRequest.
 */
package com.telrorix.testdex;

final class QuitAnswerListener
implements ConfirmDialog3.OnConfirmListener {
    final CoUpActivity owner;

    QuitAnswerListener(CoUpActivity cardTableActivity) {
        this.owner = cardTableActivity;
    }

    @Override
    public final void onResult(int n) {
        if (n == ConfirmDialog3.RESULT_CANCEL) {
            PacketReader packetReader = new PacketReader();
            packetReader.writeByte((byte) 1);
            Packet2 packet2 = PacketFactory.create(packetReader, 81);
            GameSocketClient.getInstance().sendRequest(packet2);
            return;
        }
        PacketReader packetReader = new PacketReader();
        packetReader.writeByte((byte) 2);
        Packet2 packet2 = PacketFactory.create(packetReader, 81);
        GameSocketClient.getInstance().sendRequest(packet2);
    }
}
