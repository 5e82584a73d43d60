/*
 * Single shared client that holds one current game session over a socket to a configured host and
 * port. Each login or registration variant closes any existing session, makes sure the server
 * address is resolved, delegates to the base class and keeps the returned session, printing any
 * exception and returning null instead. startSession and startSessionAlt reconnect with the
 * credentials stored in the current session, send a command packet, then move the message handler
 * and credential state onto the new session. The remaining methods route requests and handlers
 * through the current session or hold per-table values such as the three codes, mode, role and
 * table type.
 */
package com.telrorix.testdex;

import java.net.InetSocketAddress;
import java.net.UnknownHostException;

public final class GameSocketClient extends BaseSocketClient {
    /**
     * Created once in the static block and shared by all code through this public field.
     */
    public static ClientHelper sharedHelper;
    /**
     * Created lazily by getInstance under instanceLock and returned to every later caller.
     */
    private static GameSocketClient instance;
    /**
     * Static, so setServerAddress changes the host and port for the one shared instance and for
     * later reconnects.
     */
    private static String host;
    private static Object instanceLock;
    private static int port;
    public static boolean debugEnabled;
    public boolean keepAlive;
    public byte protocolVersion;
    /**
     * The one session this client keeps; replaced after each successful login, registration or
     * reconnect, and left pointing at the old closed session when one of these fails.
     */
    private GameSession currentSession;
    /**
     * Remembered so startSession and startSessionAlt can attach the same handler to the session
     * they create.
     */
    private ServerMessageHandler callbackHandler;
    /**
     * The three codes are set together by setCodes, where -1 means not given; startSession appends
     * all three to its login packet.
     */
    private byte firstCode;
    private byte secondCode;
    private byte thirdCode;
    private byte role;
    private byte mode;
    private boolean loginPending;
    /**
     * Sequence, retry count and the role, reconnecting and auto-reconnect flags carry no logic
     * here; they start at zero or false and are only read and written through their accessors.
     */
    private int sequence;
    private int retryCount;
    private boolean reconnecting;
    private boolean autoReconnect;
    private byte tableType;
    private GameState2 listener;

    static {
        GameSocketClient.debugEnabled = false;
        // Defaults used when getInstance first builds the client, until setServerAddress replaces
        // them.
        GameSocketClient.host = "game-server.example";
        GameSocketClient.port = 18090;
        GameSocketClient.sharedHelper = new ClientHelper();
        GameSocketClient.instanceLock = new Object();
    }

    /**
     * Private, so instances come only from getInstance; the base constructor may throw
     * UnknownHostException for the given host.
     */
    private GameSocketClient(final String host, final int port) throws UnknownHostException {
        super(host, port);
        this.loginPending = false;
        this.keepAlive = true;
        this.protocolVersion = 2;
        this.callbackHandler = null;
        this.role = 0;
        this.sequence = 0;
        this.retryCount = 0;
        this.reconnecting = false;
        this.autoReconnect = false;
    }

    public final byte getMode() {
        return this.mode;
    }

    public final void setMode(final byte mode) {
        this.mode = mode;
    }

    public final boolean isAutoReconnect() {
        return this.autoReconnect;
    }

    public final void setAutoReconnect(final boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
    }

    /**
     * On the first call builds the client inside the lock so two threads cannot create two
     * instances. If construction throws, the exception is printed, instance stays null and null is
     * returned; the next call tries again.
     */
    public static GameSocketClient getInstance() {
        synchronized (GameSocketClient.instanceLock) {
            if (GameSocketClient.instance == null) {
                try {
                    GameSocketClient.instance = new GameSocketClient(GameSocketClient.host, GameSocketClient.port);
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return GameSocketClient.instance;
    }

    @Override
    public final Session loginWithCredentials(final String s, final String s2, final String s3) {
        while (true) {
            try {
                // The old session is closed before connecting, so a failed login leaves the client
                // holding a closed session rather than the previous live one.
                if (this.currentSession != null) {
                    this.currentSession.close();
                }
                // Gives an address that failed to resolve earlier another chance before the base
                // class connects.
                this.resolveServerAddress();
                this.currentSession = (GameSession) super.loginWithCredentials(s, s2, s3);
                return this.currentSession;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e2) {
                e2.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Same close, resolve and delegate steps as loginWithCredentials, passing all eight arguments
     * through unchanged and returning null on any exception.
     */
    @Override
    public final Session loginWithDetails(final String s, final String s2, final String s3, final int n, final String s4, final String s5, final String s6, final String s7) {
        while (true) {
            try {
                if (this.currentSession != null) {
                    this.currentSession.close();
                }
                this.resolveServerAddress();
                this.currentSession = (GameSession) super.loginWithDetails(s, s2, s3, n, s4, s5, s6, s7);
                return this.currentSession;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e2) {
                e2.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Unlike the other login variants, the current session is not closed first; it is only
     * replaced in the field when the base login succeeds.
     */
    @Override
    public final Session login(final String s, final String s2) {
        while (true) {
            try {
                this.resolveServerAddress();
                this.currentSession = (GameSession) super.login(s, s2);
                return this.currentSession;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e2) {
                e2.printStackTrace();
                return null;
            }
        }
    }

    @Override
    protected final SessionHandler createSessionHandler(final BaseSession session) {
        return new SessionHandler(session);
    }

    /**
     * Builds the address at once; the InetSocketAddress constructor tries to resolve the host, and
     * if that fails getAddress() returns null, which resolveServerAddress later detects.
     */
    public final void setServerAddress(final String host, final int port) {
        this.host = host;
        this.port = port;
        this.serverAddress = new ServerAddress(new InetSocketAddress(this.host, this.port));
    }

    // Rebuilds the server address when it is missing or could not be resolved.
    private void resolveServerAddress() {
        // Building a new InetSocketAddress retries DNS resolution, so a host that was unreachable
        // earlier is looked up again before each connect.
        if (this.serverAddress == null || this.serverAddress.socketAddress == null || this.serverAddress.socketAddress.getAddress() == null) {
            this.serverAddress = new ServerAddress(new InetSocketAddress(this.host, this.port));
        }
    }

    /**
     * Same close, resolve and delegate steps as loginWithCredentials, with the eight registration
     * arguments passed through; returns null on any exception.
     */
    @Override
    public final Session registerWithDetails(final String s, final String s2, final String s3, final int n, final String s4, final String s5, final String s6, final String s7) {
        while (true) {
            try {
                if (this.currentSession != null) {
                    this.currentSession.close();
                }
                this.resolveServerAddress();
                this.currentSession = (GameSession) super.registerWithDetails(s, s2, s3, n, s4, s5, s6, s7);
                return this.currentSession;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e2) {
                e2.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Same close, resolve and delegate steps as loginWithCredentials for account creation; returns
     * null on any exception.
     */
    @Override
    public final Session createAccountWithDetails(final String s, final String s2, final String s3, final int n, final String s4, final String s5, final String s6, final String s7) {
        while (true) {
            try {
                if (this.currentSession != null) {
                    this.currentSession.close();
                }
                this.resolveServerAddress();
                this.currentSession = (GameSession) super.createAccountWithDetails(s, s2, s3, n, s4, s5, s6, s7);
                return this.currentSession;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e2) {
                e2.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Same close, resolve and delegate steps as loginWithCredentials with five arguments; returns
     * null on any exception.
     */
    @Override
    public final Session loginWithExtras(final String s, final String s2, final String s3, final String s4, final String s5) {
        while (true) {
            try {
                if (this.currentSession != null) {
                    this.currentSession.close();
                }
                this.resolveServerAddress();
                this.currentSession = (GameSession) super.loginWithExtras(s, s2, s3, s4, s5);
                return this.currentSession;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e2) {
                e2.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Reconnects with the stored username and password, sending command 58 whose payload is the
     * credential bytes followed by the three code bytes. Does nothing without a current session,
     * and returns after closing it when that session has no credential store.
     */
    public final synchronized void startSession() {
        if (this.currentSession == null) {
            return;
        }
        // Closed before its store is read; closeSession also keeps the reference, so the
        // credentials remain reachable here.
        this.currentSession.close();
        final CredentialStore store = this.currentSession.getCredentialStore();
        if (store == null) {
            return;
        }
        try {
            this.resolveServerAddress();
            final String username = store.getUsername();
            final String password = store.getPassword();
            final byte firstCode = this.firstCode;
            final byte secondCode = this.secondCode;
            final byte thirdCode = this.thirdCode;
            final BaseSession session = BaseSocketClient.createSession(username, password);
            final Buffer credentialBuffer = Credentials.toBuffer(username, password);
            // One byte per code, appended after the credentials; after setCodes((byte) 5) the tail
            // is 5, -1, -1.
            final Buffer codeBuffer = BufferFactory.allocate(3);
            codeBuffer.writeByte(firstCode);
            codeBuffer.writeByte(secondCode);
            codeBuffer.writeByte(thirdCode);
            final Packet2 packet = new Packet2();
            packet.payload = new PacketReader(BufferFactory.concat(credentialBuffer, codeBuffer));
            packet.command = 58;
            packet.timestamp = System.currentTimeMillis();
            super.connect(session, packet);

            // Reached only when connect returns normally; if it throws, currentSession stays on
            // the closed old session.
            this.currentSession = (GameSession) session;
            // Re-attaches the handler saved by setCallback so the screen that registered it keeps
            // receiving messages on the new session.
            this.currentSession.setMessageHandler(this.callbackHandler);
            // Fills the new session's credential store from the old one, so getCurrentSessionInfo
            // reflects the same account after the reconnect.
            this.currentSession.getCredentialStore().copyFrom(store);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final synchronized void startSessionAlt() {
        // A third code of -1, left by setCodes with fewer than three values or by resetThirdCode,
        // turns this reconnect into a no-op.
        if (this.thirdCode == -1) {
            return;
        }
        if (this.currentSession == null) {
            return;
        }
        this.currentSession.close();
        final CredentialStore store = this.currentSession.getCredentialStore();
        if (store == null) {
            return;
        }
        try {
            this.resolveServerAddress();
            final String username = store.getUsername();
            final String password = store.getPassword();
            final BaseSession session = BaseSocketClient.createSession(username, password);
            final Buffer credentialBuffer = Credentials.toBuffer(username, password);
            final Packet2 packet = new Packet2();
            packet.payload = new PacketReader(credentialBuffer);
            // Command 18 carries only the credential bytes, without the three codes that
            // startSession appends.
            packet.command = 18;
            packet.timestamp = System.currentTimeMillis();
            // Unlike startSession, a ConnectListener built from this client and the new session is
            // added to the value connect returns.
            super.connect(session, packet).addListener(new ConnectListener(this, session));
            this.currentSession = (GameSession) session;
            this.currentSession.setMessageHandler(this.callbackHandler);
            this.currentSession.getCredentialStore().copyFrom(store);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Synchronized like the reconnect methods, so a request cannot run while the session is being
     * swapped; returns null when there is no session or requester.
     */
    public final synchronized Response2 sendRequest(final Packet packet2) {
        if (this.currentSession == null || this.currentSession.getRequester() == null) {
            return null;
        }
        return (Response2) this.currentSession.getRequester().request(packet2);
    }

    /**
     * When there is no session or queue the handler is not stored, so a later reconnect
     * re-attaches the previously saved one.
     */
    public final void setCallback(final ServerMessageHandler callbackHandler) {
        if (this.currentSession == null || this.currentSession.getMessageQueue() == null) {
            return;
        }
        // Messages already queued are dropped before the new handler is installed.
        this.currentSession.getMessageQueue().clear();
        this.currentSession.setMessageHandler(callbackHandler);
        this.callbackHandler = callbackHandler;
    }

    public final void flush() {
        if (this.currentSession != null) {
            this.currentSession.getMessageQueue().clear();
        }
    }

    public final void closeSession() {
        if (this.currentSession != null) {
            // The session is closed but still referenced, so startSession can later read its
            // credentials.
            this.currentSession.close();
        }
    }

    public final void setLoginPending(final boolean loginPending) {
        this.loginPending = loginPending;
    }

    public final boolean isLoginPending() {
        return this.loginPending;
    }

    /**
     * Resets all three codes to -1, then fills them in order from the arguments; setCodes(3, 7)
     * gives 3, 7, -1, and values after the third are ignored.
     */
    public final void setCodes(final byte... array) {
        this.firstCode = -1;
        this.secondCode = -1;
        this.thirdCode = -1;
        if (array.length > 0) {
            this.firstCode = array[0];
        }
        if (array.length > 1) {
            this.secondCode = array[1];
        }
        if (array.length > 2) {
            this.thirdCode = array[2];
        }
    }

    public final byte getFirstCode() {
        return this.firstCode;
    }

    public final void setSecondCode(final byte secondCode) {
        this.secondCode = secondCode;
    }

    public final byte getSecondCode() {
        return this.secondCode;
    }

    public final byte getThirdCode() {
        return this.thirdCode;
    }

    public final void resetThirdCode() {
        // Setting -1 makes startSessionAlt return without reconnecting.
        this.thirdCode = -1;
    }

    public final synchronized GameSession getCurrentSession() {
        return this.currentSession;
    }

    /**
     * Returns null when there is no current session.
     */
    public final synchronized CredentialStore getCurrentSessionInfo() {
        if (this.currentSession == null) {
            return null;
        }
        return this.currentSession.getCredentialStore();
    }

    /**
     * Passes the value to addMoney on the current session's credential store; does nothing when
     * there is no session.
     */
    public final void setStatus(final int status) {
        if (this.currentSession == null) {
            return;
        }
        this.currentSession.getCredentialStore().addMoney(status);
    }

    public final void setTableType(final byte tableType) {
        this.tableType = tableType;
    }

    public final byte getTableType() {
        return this.tableType;
    }

    public final byte getRole() {
        return this.role;
    }

    public final void setRole(final byte role) {
        this.role = role;
    }

    public final GameState2 getListener() {
        return this.listener;
    }

    public final void setListener(final GameState2 listener) {
        this.listener = listener;
    }

    public final int getSequence() {
        return this.sequence;
    }

    public final void setSequence(final int sequence) {
        this.sequence = sequence;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final void setRetryCount(final int retryCount) {
        this.retryCount = retryCount;
    }

    public final boolean isReconnecting() {
        return this.reconnecting;
    }

    public final void setReconnecting(final boolean reconnecting) {
        this.reconnecting = reconnecting;
    }

    public final ServerMessageHandler getCallback() {
        return this.callbackHandler;
    }
}
