/*
 * Sends a one-byte request holding the opcode through the shared GameSocketClient, wrapped by
 * PacketFactory with type 69.
 */
package com.telrorix.testdex;

final class SendOpcodeTask implements Runnable {
    final GameMenuFragment owner;
    private final int opcode;

    SendOpcodeTask(GameMenuFragment owner, int opcode) {
        this.owner = owner;
        this.opcode = opcode;
    }

    @Override
    public final void run() {
        // The cast keeps only the low 8 bits, so 300 becomes 44.
        byte cmd = (byte) opcode;
        PacketReader reader = new PacketReader();
        reader.writeByte(cmd);
        GameSocketClient.getInstance().sendRequest(PacketFactory.create(reader, 69));
    }
}
