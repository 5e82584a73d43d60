/*
 * Supplies a status byte by reading the next byte from the wrapped PacketReader, so each call
 * advances the reader.
 */
package com.telrorix.testdex;

public final class StatusAdapter implements StatusSource {
    PacketReader session;

    public StatusAdapter(PacketReader inputSession) {
        this.session = inputSession;
    }

    @Override
    public final byte getStatus() {
        return this.session.readByte();
    }
}
