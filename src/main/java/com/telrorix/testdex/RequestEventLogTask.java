/*
 * Sends an event-log request: a packet of type -97 with no body, built from a null writer, through
 * the shared socket client.
 */
package com.telrorix.testdex;

final class RequestEventLogTask implements Runnable {
    final DropWordEventActivity activity;

    RequestEventLogTask(DropWordEventActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        Packet2 packet = PacketFactory.create(null, -97);
        GameSocketClient.getInstance().sendRequest(packet);
    }
}
