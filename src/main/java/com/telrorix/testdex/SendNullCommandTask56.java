package com.telrorix.testdex;

final class SendNullCommandTask56 implements Runnable {

    final RoomActivity owner;

    SendNullCommandTask56(RoomActivity a) {
        this.owner = a;
    }

    @Override
    public final void run() {
        // Sends command 56 with no payload. owner is not read.
        Packet2 packet = PacketFactory.create(null, 56);
        GameSocketClient.getInstance().sendRequest(packet);
    }
}
