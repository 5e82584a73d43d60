package com.telrorix.testdex;

/**
 * A packet built on this side to be sent; PacketFactory makes them.
 */
public final class Packet2 extends Packet {
}
