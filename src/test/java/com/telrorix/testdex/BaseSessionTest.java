/*
 * Tests BaseSession against a ServerSocket on loopback that plays the server: open() connects and
 * checks the login packet, send() writes an int-payload packet from the server side, and install()
 * attaches a handler that fills the handled queue. Each test calls open before install, and in two
 * tests install comes only after the connection has already ended or failed.
 */
package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** A session on loopback: requests meet their replies, pushes reach the handler, nothing is lost before it is installed. */
public class BaseSessionTest {
	private ServerSocket server;
	private BaseSession session;
	/**
	 * Collects whatever the installed handler receives, so tests can poll it with a timeout.
	 */
	private final BlockingQueue<Packet> handled = new LinkedBlockingQueue<Packet>();

	@Before
	public void listen() throws IOException {
		// Port 0 takes any free port, and a backlog of 1 is enough since each test makes at most
		// one connection.
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
	}

	@After
	public void close() throws IOException {
		if (session != null) {
			session.close();
		}
		server.close();
	}

	/**
	 * Also checks that the first packet read on the peer carries the same command as first and
	 * starts with the user name.
	 */
	private Socket open(Packet2 first) throws Exception {
		session = new BaseSession("user", "secret");
		session.open(new ServerAddress(new InetSocketAddress(InetAddress.getLoopbackAddress(), server.getLocalPort())),
				new SessionHandler(session), first, 2000);
		Socket peer = server.accept();
		assertTrue(session.awaitConnect());
		Packet login = PacketCodec.read(peer.getInputStream());
		assertEquals(first.getCommand(), login.getCommand());
		assertEquals("user", login.getPayload().readString());
		return peer;
	}

	private static void send(OutputStream out, int command, int value) throws IOException {
		PacketReader payload = new PacketReader();
		payload.writeInt(value);
		PacketCodec.write(out, PacketFactory.create(payload, command));
	}

	/** As GameSocketClient.setCallback installs a handler. */
	private void install() {
		session.getMessageQueue().clear();
		session.getMessageQueue().setHandler(handled::add);
	}

	@Test
	public void aRequestMeetsItsReplyWhileAPushGoesToTheHandler() throws Exception {
		Socket peer = open(PacketFactory.create(new PacketReader(Credentials.toBuffer("user", "secret")), 58));
		install();
		Response2 response = session.getRequester().request(PacketFactory.create(null, 4));
		assertNotNull(response);
		assertEquals(4, PacketCodec.read(peer.getInputStream()).getCommand());
		BlockingQueue<Response2> answered = new LinkedBlockingQueue<Response2>();
		response.setListener(answered::add);

		// No request is open for -92, so it goes only to the handler and the response's listener
		// hears nothing within 100 ms.
		send(peer.getOutputStream(), -92, 1);
		Packet push = handled.poll(2, TimeUnit.SECONDS);
		assertEquals(-92, push.getCommand());
		assertEquals(1, push.getPayload().readInt());
		assertNull(answered.poll(100, TimeUnit.MILLISECONDS));

		// Command 4 matches the open request: the listener gets the same Response2 object, and the
		// handler still receives the packet too.
		send(peer.getOutputStream(), 4, 2);
		assertSame(response, answered.poll(2, TimeUnit.SECONDS));
		assertEquals(4, handled.poll(2, TimeUnit.SECONDS).getCommand());
		peer.close();
	}

	@Test
	public void repliesBeforeTheHandlerIsInstalledReachIt() throws Exception {
		Socket peer = open(PacketFactory.create(new PacketReader(Credentials.create("user", "secret", "device")), 1));
		send(peer.getOutputStream(), 11, 7);
		peer.close();
		// the reply and the end of the connection are in once the reader has seen the end
		while (session.isConnected()) {
			Thread.sleep(10);
		}

		// Installed only now, the handler still gets the earlier reply and then the
		// CONNECTION_LOST packet, in that order.
		install();
		assertEquals(11, handled.poll(2, TimeUnit.SECONDS).getCommand());
		assertEquals(SessionHandler.CONNECTION_LOST, handled.poll(2, TimeUnit.SECONDS).getCommand());
	}

	@Test
	public void aFailedConnectWaitsForTheHandler() throws Exception {
		int port = server.getLocalPort();
		// Closing the listening socket first makes the connect to this port fail.
		server.close();
		session = new BaseSession("user", "secret");
		session.open(new ServerAddress(new InetSocketAddress(InetAddress.getLoopbackAddress(), port)),
				new SessionHandler(session), PacketFactory.create(null, 1), 2000);
		assertFalse(session.awaitConnect());
		// With no connection, request returns null instead of a Response2.
		assertEquals(null, session.getRequester().request(PacketFactory.create(null, -88)));
		install();
		// The failure is held until a handler is installed, then delivered as a CONNECT_FAILED
		// packet.
		assertEquals(SessionHandler.CONNECT_FAILED, handled.poll(2, TimeUnit.SECONDS).getCommand());
	}
}
