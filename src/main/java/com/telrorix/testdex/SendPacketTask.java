/*
 * Sends the stored message through PacketFactory2 as a Card with type byte 3 when the task is run.
 */
package com.telrorix.testdex;

final class SendPacketTask implements Runnable {
    final SubmitClickListener owner;
    private final String message;
    SendPacketTask(SubmitClickListener ownerActivity, String messages) {
        this.owner = ownerActivity;
        this.message=messages;
    }
    @Override
    public final void run() {
        PacketFactory2.sendCardInfo(new Card((byte)3, message));
    }


}
