/*
 * Runnable that sends a packet with code 71 and a null payload; outer is not read.
 */
package com.telrorix.testdex;

final class SendNullCommandTask implements Runnable {
    final RoomActivity outer;

    SendNullCommandTask(RoomActivity m) {
        outer = m;
    }

    @Override
    public final void run() {
        GameSocketClient.getInstance().sendRequest(
                PacketFactory.create(null, 71));
    }
}
