package com.telrorix.testdex;

/**
 * Sends the tab manager's initialTag, read when the task runs rather than when it is built, as the
 * only string in a request with command -96 through the shared socket client.
 */
final class SendRequestMinus96Task implements Runnable {
    final ActivityHost.TabManager holder;

    SendRequestMinus96Task(ActivityHost.TabManager tabManager) {
        this.holder = tabManager;
    }

    @Override
    public final void run() {
        String init = this.holder.initialTag;
        PacketReader packetReader = new PacketReader();
        packetReader.writeString(init);
        Packet2 packet = PacketFactory.create(packetReader, -96);
        GameSocketClient.getInstance().sendRequest(packet);
    }
}
