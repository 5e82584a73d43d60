/*
 * When run, builds a packet with code 40 from a new, empty PacketReader and sends it through the
 * shared game socket client.
 */
package com.telrorix.testdex;

final class DelayedSendTask implements Runnable {
    final DailyTaskActivity owner;

    DelayedSendTask(DailyTaskActivity dailyTaskActivity) {
        owner = dailyTaskActivity;
    }

    @Override
    public final void run() {
        PacketReader reader = new PacketReader();
        Packet2 packet = PacketFactory.create(reader, 40);
        GameSocketClient.getInstance().sendRequest(packet);
    }
}
