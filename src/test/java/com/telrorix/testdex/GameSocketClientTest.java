package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.GameServer;

/** Logging in through GameSocketClient on the stand-in server, the handler installed after each call as the app does. */
public class GameSocketClientTest {
	private static final String DEVICE = "thiet-bi-1;;;;;;;;;;;;3";
	private static GameServer server;
	private final BlockingQueue<String> events = new LinkedBlockingQueue<String>();

	@BeforeClass
	public static void startServer() throws IOException {
		server = GameServer.start();
	}

	@AfterClass
	public static void stopServer() {
		GameSocketClient.getInstance().closeSession();
		server.stop();
	}

	private String install() throws InterruptedException {
		GameSocketClient.getInstance().setCallback(new ServerMessageHandler() {
			@Override
			public void onLoginSuccess(Packet packet) {
				PacketReader reader = packet.getPayload();
				reader.readByte();
				reader.readByte();
				int balance = reader.readInt();
				reader.readByte();
				events.add("ok " + reader.readString() + " " + balance);
			}

			@Override
			public void onLogout(Packet packet) {
				events.add("wrong password");
			}

			@Override
			public void onClose(Packet packet) {
				events.add("cannot connect");
			}

			@Override
			public void onStart(Packet packet) {
				events.add("connection lost");
			}

			@Override
			public void onKickedOut(Packet packet) {
				events.add("kicked out");
			}

			@Override
			public void handlePacket(Packet packet) {
				events.add("push " + packet.getCommand());
			}
		});
		return events.poll(5, TimeUnit.SECONDS);
	}

	@Test
	public void loginWithARightAndAWrongPassword() throws Exception {
		GameSocketClient client = GameSocketClient.getInstance();
		client.setServerAddress("127.0.0.1", server.socketPort());
		client.registerWithDetails("nguoichoi1", "matkhau1", DEVICE, 0, "", "", "", "");
		assertEquals("ok nguoichoi1 55000", install());

		client.loginWithCredentials("nguoichoi1", "matkhau2", DEVICE);
		assertEquals("wrong password", install());

		client.loginWithCredentials("nguoichoi1", "matkhau1", DEVICE);
		assertEquals("ok nguoichoi1 55000", install());
		assertEquals("nguoichoi1", client.getCurrentSessionInfo().getUsername());
	}

	@Test
	public void aLoggedInSessionBeatsAndIsResumedWhenDropped() throws Exception {
		GameServer own = GameServer.start();
		GameSocketClient client = GameSocketClient.getInstance();
		client.setServerAddress("127.0.0.1", own.socketPort());
		int pingInterval = AppConstants.pingInterval;
		AppConstants.pingInterval = 50;
		try {
			client.registerWithDetails("nguoichoi2", "matkhau2", DEVICE, 0, "", "", "", "");
			assertEquals("ok nguoichoi2 55000", install());
			assertEquals("push -88", events.poll(5, TimeUnit.SECONDS));
		} finally {
			AppConstants.pingInterval = pingInterval;
		}
		GameSession dropped = client.getCurrentSession();
		own.stop();
		assertEquals("connection lost", events.poll(5, TimeUnit.SECONDS));
		// resumed by command 58 on a new session, which finds no server
		assertEquals("cannot connect", events.poll(5, TimeUnit.SECONDS));
		assertNotSame(dropped, client.getCurrentSession());
	}

	@Test
	public void aSessionLoggedInElsewhereIsNotResumed() throws Exception {
		GameSocketClient client = GameSocketClient.getInstance();
		client.setServerAddress("127.0.0.1", server.socketPort());
		client.registerWithDetails("nguoichoi3", "matkhau3", DEVICE, 0, "", "", "", "");
		assertEquals("ok nguoichoi3 55000", install());
		GameSession first = client.getCurrentSession();

		BaseSession other = new BaseSession("nguoichoi3", "matkhau3");
		other.open(new ServerAddress(new InetSocketAddress("127.0.0.1", server.socketPort())), new SessionHandler(other),
				PacketFactory.create(new PacketReader(Credentials.create("nguoichoi3", "matkhau3", DEVICE)), 1), 2000);
		assertEquals("kicked out", events.poll(5, TimeUnit.SECONDS));
		assertEquals("connection lost", events.poll(5, TimeUnit.SECONDS));
		assertSame(first, client.getCurrentSession());
		other.close();
	}

	@Test
	public void aServerThatCannotBeReachedIsReported() throws Exception {
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		GameSocketClient.getInstance().setServerAddress("127.0.0.1", closed.getLocalPort());
		GameSocketClient.getInstance().loginWithCredentials("nguoichoi1", "matkhau1", DEVICE);
		assertEquals("cannot connect", install());
	}
}
