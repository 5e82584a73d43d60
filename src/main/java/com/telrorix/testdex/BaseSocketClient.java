/*
 * Builds login and registration requests and opens a BaseSession for each. open packs a payload
 * under one of the six command bytes. connect starts the session's reader thread with that packet
 * as its first message, and awaitConnect blocks the caller until the attempt ends. Each call makes
 * a fresh GameSession and returns it whether or not it connected; isConnected tells which. A
 * session that connects restarts the heartbeat, cancelling the one scheduled before.
 */
package com.telrorix.testdex;

import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

/**
 * Opens the sessions of the game's socket server. Each login call opens a new connection, sends
 * its login packet first and returns once the connect attempt has ended; the replies wait in the
 * session for the handler (see BaseMessageHandler for their commands). A connected session starts
 * the heartbeat.
 */
public abstract class BaseSocketClient {
    /**
     * Command of the first packet for each entry point; 4 is not among them.
     */
    static final byte LOGIN = 1, REGISTER = 2, FB_LOGIN = 3, FB_CREATE = 5, FB_LINK_LOGIN = 6, RECOVER = 7;
    protected ServerAddress serverAddress;
    /**
     * Shared by all sessions of this client and guarded by its own monitor.
     */
    private final HeartbeatOwner heartbeat = new HeartbeatOwner();

    protected BaseSocketClient(final String host, final int port) throws UnknownHostException {
        // Resolved when a session connects, not on the calling (UI) thread.
        this.serverAddress = new ServerAddress(InetSocketAddress.createUnresolved(host, port));
    }

    /**
     * Called once per session, before its reader thread starts.
     */
    protected abstract SessionHandler createSessionHandler(BaseSession session);

    public static BaseSession createSession(final String username, final String password) {
        return new GameSession(username, password);
    }

    protected final BaseSession connect(final BaseSession session, final Packet2 first) throws InterruptedException {
        session.open(this.serverAddress, createSessionHandler(session), first, AppConstants.connectTimeout);
        // Registered after open. If the attempt has already ended, the listener runs at once on
        // this thread, otherwise on the reader thread.
        session.addListener(() -> {
            if (session.isConnected()) {
                startHeartbeat();
            }
        });
        return session;
    }

    private void startHeartbeat() {
        synchronized (this.heartbeat) {
            // Only one heartbeat is pending. A new connection cancels the old one without
            // interrupting a run in progress and schedules a fresh task after pingInterval
            // milliseconds.
            if (this.heartbeat.future != null) {
                this.heartbeat.future.cancel(false);
            }
            this.heartbeat.task = new HeartbeatTask(this.heartbeat);
            this.heartbeat.future = ExecutorHolder2.getExecutor().schedule(this.heartbeat.task, AppConstants.pingInterval, TimeUnit.MILLISECONDS);
        }
    }

    private Session open(final BaseSession session, final Buffer payload, final int command) throws InterruptedException {
        // The boolean from awaitConnect is dropped; the session is returned either way.
        connect(session, PacketFactory.create(new PacketReader(payload), command)).awaitConnect();
        return session;
    }

    private static Buffer details(final String user, final String password, final String deviceInfo, final int cpId, final String mac, final String subCp, final String recommender, final String pkg) {
        // Payload shared by the three detail-carrying entry points: the credential block, then
        // cpId as an int and the four strings in this order.
        final PacketReader writer = new PacketReader(Credentials.create(user, password, deviceInfo));
        writer.writeInt(cpId);
        writer.writeString(mac);
        writer.writeString(subCp);
        writer.writeString(recommender);
        writer.writeString(pkg);
        return writer.buffer;
    }

    public Session loginWithCredentials(final String username, final String password, final String deviceInfo) throws InterruptedException {
        // A plain login carries only the credential block.
        return open(createSession(username, password), Credentials.create(username, password, deviceInfo), LOGIN);
    }

    public Session registerWithDetails(final String username, final String password, final String deviceInfo, final int cpId, final String mac, final String subCp, final String recommender, final String pkg) throws InterruptedException {
        return open(createSession(username, password), details(username, password, deviceInfo, cpId, mac, subCp, recommender, pkg), REGISTER);
    }

    public Session loginWithDetails(final String fbId, final String token, final String deviceInfo, final int cpId, final String mac, final String subCp, final String recommender, final String pkg) throws InterruptedException {
        // Here the session stores fbId and token as its name and password.
        return open(createSession(fbId, token), details(fbId, token, deviceInfo, cpId, mac, subCp, recommender, pkg), FB_LOGIN);
    }

    public Session createAccountWithDetails(final String fbId, final String token, final String deviceInfo, final int cpId, final String mac, final String subCp, final String recommender, final String pkg) throws InterruptedException {
        return open(createSession(fbId, token), details(fbId, token, deviceInfo, cpId, mac, subCp, recommender, pkg), FB_CREATE);
    }

    public Session loginWithExtras(final String fbId, final String token, final String username, final String password, final String deviceInfo) throws InterruptedException {
        // Starts with fbId and token, followed by the account name, password and device info; the
        // session keeps the account name and password.
        final PacketReader writer = new PacketReader(Credentials.toBuffer(fbId, token));
        writer.writeString(username);
        writer.writeString(password);
        writer.writeString(deviceInfo);
        return open(createSession(username, password), writer.buffer, FB_LINK_LOGIN);
    }

    public Session login(final String username, final String deviceId) throws InterruptedException {
        // No password is stored; the payload is only the name and deviceId.
        return open(createSession(username, null), Credentials.toBuffer(username, deviceId), RECOVER);
    }
}
