package com.telrorix.testdex;

public final class BufferFactory {
    public static Buffer allocate(final int capacity) {
        return new Buffer(new byte[capacity], 0);
    }

    /** A new buffer holding the unread bytes of first, then those of second. */
    public static Buffer concat(final Buffer first, final Buffer second) {
        final byte[] a = first.toBytes();
        final byte[] b = second.toBytes();
        final Buffer buffer = allocate(a.length + b.length);
        for (final byte value : a) {
            buffer.writeByte(value);
        }
        for (final byte value : b) {
            buffer.writeByte(value);
        }
        return buffer;
    }
}
