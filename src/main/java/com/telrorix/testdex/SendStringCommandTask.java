package com.telrorix.testdex;

final class SendStringCommandTask implements Runnable {

    final TagClickListener outer;

    SendStringCommandTask(TagClickListener c) {
        this.outer = c;
    }

    /**
     * Reads the selected friend's name when the task runs, not when it is built.
     */
    @Override
    public final void run() {
        String friendName = this.outer.owner.selectedUser;
        PacketReader reader = new PacketReader();
        // The name goes out as a single string under command 101, the request to join that friend.
        reader.writeString(friendName);
        Packet2 request = PacketFactory.create(reader, 101);
        GameSocketClient.getInstance().sendRequest(request);
    }
}
