package com.telrorix.testdex;

public final class PacketFactory {
    /** A packet of the given command carrying what was written to payload (none when null). */
    public static Packet2 create(final PacketReader payload, final int command) {
        final Packet2 packet = new Packet2();
        packet.command = (byte) command;
        packet.payload = payload != null ? payload : new PacketReader();
        packet.timestamp = System.currentTimeMillis();
        return packet;
    }
}
