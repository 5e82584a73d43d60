/*
 * Runnable that sends a packet with code 56 and no payload through GameSocketClient; run does not
 * read owner.
 */
package com.telrorix.testdex;

final class QuickPlayRequestTask implements Runnable {

    final RoomActivity owner;

    QuickPlayRequestTask(RoomActivity a) {
        this.owner = a;
    }

    @Override
    public final void run() {
        Packet2 packet = PacketFactory.create(null, 56);
        GameSocketClient.getInstance().sendRequest(packet);
    }
}
