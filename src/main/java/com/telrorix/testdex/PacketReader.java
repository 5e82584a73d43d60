/*
 * Writes values byte by byte into a Buffer, high byte first, and reads them back from the buffer's
 * position. Values carry no tags, so reading the wrong type or order misreads everything after it.
 * hasMore compares the buffer's position with its length.
 */
package com.telrorix.testdex;

import java.nio.charset.StandardCharsets;

/**
 * The payload of a packet. Values are appended with the write methods and taken back in the same
 * order with the read methods; PacketCodec describes their encoding.
 */
public final class PacketReader {
    final Buffer buffer;

    public PacketReader() {
        // A new outgoing payload starts from BufferFactory.allocate(32).
        this(BufferFactory.allocate(32));
    }

    public PacketReader(final Buffer buffer) {
        this.buffer = buffer;
    }

    public final void writeByte(final byte value) {
        this.buffer.writeByte(value);
    }

    public final void writeInt(final int value) {
        // Shifts of 24, 16, 8 and 0 send the high byte first, so 0x01020304 goes out as 01 02 03
        // 04.
        for (int shift = 24; shift >= 0; shift -= 8) {
            this.buffer.writeByte((byte) (value >> shift));
        }
    }

    public final void writeLong(final long value) {
        // The high half goes before the low half, so all eight bytes stay big-endian.
        writeInt((int) (value >> 32));
        writeInt((int) value);
    }

    /** The frame has no null marker: a null string goes out empty. */
    public final void writeString(final String value) {
        final byte[] bytes = value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
        // The two-byte prefix holds at most 65535. The check counts UTF-8 bytes, not characters.
        if (bytes.length > 0xFFFF) {
            throw new IllegalArgumentException("string longer than 65535 bytes");
        }
        this.buffer.writeByte((byte) (bytes.length >> 8));
        this.buffer.writeByte((byte) bytes.length);
        for (final byte b : bytes) {
            this.buffer.writeByte(b);
        }
    }

    public final byte readByte() {
        return this.buffer.readByte();
    }

    public final boolean readBoolean() {
        return readByte() != 0;
    }

    public final int readInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            // Masking with 0xFF stops a negative byte from sign-extending, so bytes FF FF FF FE
            // read as -2.
            value = (value << 8) | (readByte() & 0xFF);
        }
        return value;
    }

    public final long readLong() {
        // The low half is masked so that its sign bit cannot fill the upper 32 bits.
        return ((long) readInt() << 32) | (readInt() & 0xFFFFFFFFL);
    }

    public final String readString() {
        // The length is read as unsigned, so bytes 01 00 give 256 and FF FF gives 65535.
        final int size = ((readByte() & 0xFF) << 8) | (readByte() & 0xFF);
        final byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = readByte();
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public final boolean hasMore() {
        return this.buffer.position < this.buffer.length;
    }
}
