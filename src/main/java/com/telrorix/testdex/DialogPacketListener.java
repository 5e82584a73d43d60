/*
 * Turns the answer from a confirm dialog into a one-byte request of type 81, sent through the
 * shared socket client. A cancel result writes 1 and any other result writes 2.
 */
package com.telrorix.testdex;

final class DialogPacketListener implements ConfirmDialog3.OnConfirmListener {
    final BoardGameActivity owner;
    DialogPacketListener(BoardGameActivity owner) { this.owner = owner; }

    @Override
    public final void onResult(int result) {
        // Both branches build the same kind of packet. They differ only in the byte written, so
        // the server can tell the choice from that byte alone.
        if (result == ConfirmDialog3.RESULT_CANCEL) {
            PacketReader pw = new PacketReader();
            pw.writeByte((byte) 1);
            Packet2 pa = PacketFactory.create(pw, 81);
            GameSocketClient.getInstance().sendRequest(pa);
        } else {
            PacketReader pw = new PacketReader();
            pw.writeByte((byte) 2);
            Packet2 pa = PacketFactory.create(pw, 81);
            GameSocketClient.getInstance().sendRequest(pa);
        }
    }
}
