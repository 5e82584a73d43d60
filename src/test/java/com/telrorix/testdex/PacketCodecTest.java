/*
 * Writes frames with PacketCodec.write and reads them back with PacketCodec.read, checking each
 * command and payload value in write order, and hasMore at the payload's end. Reading past a
 * payload throws IndexOutOfBoundsException, a frame cut short throws IOException, and a stream
 * that ends between frames reads as null.
 */
package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

/** The wire format: frames written and read back, value by value, with the end of each payload. */
public class PacketCodecTest {

	@Test
	public void framesCarryEveryValueTypeInOrder() throws IOException {
		// The payload starts with the two credential strings, so they come back first, ahead of
		// the values added here.
		PacketReader writer = new PacketReader(Credentials.toBuffer("tài_khoản", "mật khẩu"));
		writer.writeByte((byte) -7);
		writer.writeInt(-123456789);
		writer.writeLong(0x0123456789ABCDEFL);
		writer.writeByte((byte) 1);
		// The empty string comes last, so hasMore is true before it and false only after it.
		writer.writeString("");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PacketCodec.write(out, PacketFactory.create(writer, -99));
		// A null payload still gives a frame whose payload has nothing more.
		PacketCodec.write(out, PacketFactory.create(null, 58));

		ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
		Packet packet = PacketCodec.read(in);
		assertEquals(-99, packet.getCommand());
		PacketReader reader = packet.getPayload();
		assertEquals("tài_khoản", reader.readString());
		assertEquals("mật khẩu", reader.readString());
		assertEquals(-7, reader.readByte());
		assertEquals(-123456789, reader.readInt());
		assertEquals(0x0123456789ABCDEFL, reader.readLong());
		assertTrue(reader.readBoolean());
		assertTrue(reader.hasMore());
		assertEquals("", reader.readString());
		assertFalse(reader.hasMore());

		Packet empty = PacketCodec.read(in);
		assertEquals(58, empty.getCommand());
		assertFalse(empty.getPayload().hasMore());
		// Both frames are read, so read returns null at the end of the stream.
		assertNull(PacketCodec.read(in));
	}

	@Test(expected = IndexOutOfBoundsException.class)
	public void readingPastThePayloadFails() throws IOException {
		PacketReader writer = new PacketReader();
		writer.writeByte((byte) 1);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PacketCodec.write(out, PacketFactory.create(writer, 9));
		// One byte was written but four are asked for.
		PacketCodec.read(new ByteArrayInputStream(out.toByteArray())).getPayload().readInt();
	}

	@Test(expected = IOException.class)
	public void aCutFrameFails() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PacketCodec.write(out, PacketFactory.create(new PacketReader(Credentials.create("a", "b", "c")), 1));
		byte[] bytes = out.toByteArray();
		PacketCodec.read(new ByteArrayInputStream(bytes, 0, bytes.length - 1));
	}
}
