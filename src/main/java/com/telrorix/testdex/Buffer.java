package com.telrorix.testdex;

import java.util.Arrays;

/**
 * A growable run of bytes: values are appended at the end and read from the front, in the
 * encoding PacketReader gives them.
 */
public final class Buffer {
    byte[] data;
    int length;
    int position;

    Buffer(final byte[] data, final int length) {
        this.data = data;
        this.length = length;
    }

    public final void writeByte(final byte value) {
        if (this.length == this.data.length) {
            this.data = Arrays.copyOf(this.data, Math.max(16, this.length * 2));
        }
        this.data[this.length++] = value;
    }

    final byte readByte() {
        if (this.position >= this.length) {
            throw new IndexOutOfBoundsException("end of payload");
        }
        return this.data[this.position++];
    }

    final byte[] toBytes() {
        return Arrays.copyOfRange(this.data, this.position, this.length);
    }
}
