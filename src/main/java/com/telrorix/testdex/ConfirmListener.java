/*
 * Confirm-dialog callback that, only on RESULT_CANCEL, sends one request through the shared socket
 * client: a one-byte payload holding 3, packed under code 81.
 */
package com.telrorix.testdex;

final class ConfirmListener implements ConfirmDialog3.OnConfirmListener {
    final CoUpActivity owner;

    ConfirmListener(CoUpActivity c) {
        this.owner = c;
    }

    public final void onResult(int result) {
        if (result == ConfirmDialog3.RESULT_CANCEL) {
            PacketReader p = new PacketReader();
            p.writeByte((byte) 3);
            GameSocketClient.getInstance().sendRequest(PacketFactory.create(p, 81));
        }
    }
}
