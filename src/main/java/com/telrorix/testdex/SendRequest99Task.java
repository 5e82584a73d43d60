package com.telrorix.testdex;

final class SendRequest99Task implements Runnable {
    final ProfileDetailActivity.TabManager holder;

    SendRequest99Task(ProfileDetailActivity.TabManager tabManager) {
        this.holder = tabManager;
    }

    @Override
    public final void run() {
        // initialTag is read when the task runs, not when it is created.
        String init = this.holder.initialTag;
        PacketReader packetReader = new PacketReader();
        packetReader.writeString(init);
        // The body is this single string, sent as command 99.
        Packet packet = PacketFactory.createPacket(packetReader, 99);
        GameSocketClient.getInstance().sendRequest(packet);
    }
}
