/*
 * Confirm-dialog listener that acts only on the cancel result. It sends a packet of type 81 whose
 * payload is a single zero byte written with PacketReader.
 */
package com.telrorix.testdex;

final class PacketSendListener implements ConfirmDialog3.OnConfirmListener {
    final CoUpActivity owner;

    PacketSendListener(CoUpActivity coUpActivity) {
        this.owner = coUpActivity;
    }

    @Override
    public final void onResult(int i) {
        if (i == ConfirmDialog3.RESULT_CANCEL) {
            PacketReader packetReader = new PacketReader();
            packetReader.writeByte((byte) 0);
            Packet packet = PacketFactory.create(packetReader, 81);
            GameSocketClient.getInstance().sendRequest(packet);
        }
    }
}
