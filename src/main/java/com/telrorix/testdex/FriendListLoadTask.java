/*
 * Runnable that sends a request with command 89 and an empty PacketReader payload through the
 * shared GameSocketClient instance.
 */
package com.telrorix.testdex;

final class FriendListLoadTask implements Runnable {
    final FriendListActivity owner;

    FriendListLoadTask(FriendListActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void run() {
        PacketReader reader = new PacketReader();
        Packet2 packet = PacketFactory.create(reader, 89);
        GameSocketClient.getInstance().sendRequest(packet);
    }
}
