package com.telrorix.testdex;

/**
 * The account fields that open a login packet: name and password, and for a first login the
 * device description too.
 */
public final class Credentials {
    public static Buffer toBuffer(final String username, final String password) {
        final PacketReader writer = new PacketReader();
        writer.writeString(username);
        writer.writeString(password);
        return writer.buffer;
    }

    public static Buffer create(final String username, final String password, final String device) {
        final PacketReader writer = new PacketReader(toBuffer(username, password));
        writer.writeString(device);
        return writer.buffer;
    }
}
