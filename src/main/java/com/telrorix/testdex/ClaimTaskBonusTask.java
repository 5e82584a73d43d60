/*
 * Sends a one-byte request: the stored command is written into a PacketReader, wrapped by
 * PacketFactory as type 41 and sent through GameSocketClient. run never uses listener.
 */
package com.telrorix.testdex;

final class ClaimTaskBonusTask implements Runnable {
    private final byte command;
    final BonusClickListener listener;

    ClaimTaskBonusTask(BonusClickListener listener, byte command) {
        this.listener = listener;
        this.command = command;
    }

    @Override
    public final void run() {
        byte command = this.command;
        PacketReader reader = new PacketReader();
        reader.writeByte(command);
        Packet2 packet = PacketFactory.create(reader, 41);
        GameSocketClient.getInstance().sendRequest(packet);
    }
}
