/*
 * Runnable that sends a request with command 59 and an empty payload through the shared
 * GameSocketClient each time it runs.
 */
package com.telrorix.testdex;

final class SendStatusTask
        implements Runnable {
    final StatusController owner;

    SendStatusTask(StatusController prefsInitCallback) {
        super();
        owner = prefsInitCallback;
    }

    @Override
    public final void run() {
        PacketReader reader = new PacketReader();
        Packet2 connectPacket = PacketFactory.create(reader, 59);
        GameSocketClient.getInstance().sendRequest(connectPacket);
    }
}
