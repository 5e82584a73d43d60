package com.telrorix.testdex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The framing of the game protocol, on a TCP stream, the same both ways:
 *
 *   int length (4 bytes, big-endian) = 1 + the payload's byte count
 *   byte command (signed)
 *   payload: the values in the order they were written, with no tags
 *     byte 1 byte; boolean 1 byte (0 false, else true); int 4 bytes and long 8 bytes, big-endian;
 *     String an unsigned 2-byte big-endian byte count, then the text in UTF-8.
 *
 * The length bounds the payload, so a reader knows where it ends (PacketReader.hasMore). A request
 * is answered by the next packet of its command (Requester); other packets are pushes. Replies and
 * pushes alike then go to the session's handler.
 */
public final class PacketCodec {
    static final int MAX_FRAME = 1 << 20;

    public static void write(final OutputStream out, final Packet packet) throws IOException {
        final byte[] payload = packet.payload != null ? packet.payload.buffer.toBytes() : new byte[0];
        final DataOutputStream data = new DataOutputStream(out);
        data.writeInt(1 + payload.length);
        data.writeByte(packet.command);
        data.write(payload);
        data.flush();
    }

    /** The next packet of the stream, or null at its end. */
    public static Packet read(final InputStream in) throws IOException {
        final DataInputStream data = new DataInputStream(in);
        final int first = data.read();
        if (first < 0) {
            return null;
        }
        final int length = (first << 24) | (data.readUnsignedByte() << 16) | data.readUnsignedShort();
        if (length < 1 || length > MAX_FRAME) {
            throw new IOException("bad frame length " + length);
        }
        final Packet packet = new Packet();
        packet.command = data.readByte();
        final byte[] payload = new byte[length - 1];
        data.readFully(payload);
        packet.payload = new PacketReader(new Buffer(payload, payload.length));
        packet.timestamp = System.currentTimeMillis();
        return packet;
    }
}
