package com.telrorix.testdex;

/**
 * A message of the game protocol: a command byte and its payload, the same shape both ways.
 */
public class Packet {
    public byte command;
    public PacketReader payload;
    public long timestamp;

    public final byte getCommand() {
        return this.command;
    }

    public final PacketReader getPayload() {
        return this.payload;
    }
}
