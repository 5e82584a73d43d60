package com.telrorix.testdex;

final class SendStringCommandTask implements Runnable {

    final TagClickListener outer;

    SendStringCommandTask(TagClickListener c) {
        this.outer = c;
    }

    /**
     * Reads inputCode when the task runs, not when it is built.
     */
    @Override
    public final void run() {
        String giftcode = this.outer.owner.selectedUser;
        PacketReader reader = new PacketReader();
        // The code goes out as a single string under command 101.
        reader.writeString(giftcode);
        Packet2 request = PacketFactory.create(reader, 101);
        GameSocketClient.getInstance().sendRequest(request);
    }
}
