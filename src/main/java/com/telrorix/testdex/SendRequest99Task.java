package com.telrorix.testdex;

/**
 * Sends the tab manager's initialTag, read when the task runs rather than when it is built, as the
 * only string in a request with command 99 through the shared socket client.
 */
final class SendRequest99Task implements Runnable {
    final ActivityHost.TabManager holder;

    SendRequest99Task(ActivityHost.TabManager tabManager) {
        this.holder = tabManager;
    }

    @Override
    public final void run() {
        String init = this.holder.initialTag;
        PacketReader packetReader = new PacketReader();
        packetReader.writeString(init);
        Packet2 packet = PacketFactory.create(packetReader, 99);
        GameSocketClient.getInstance().sendRequest(packet);
    }
}
