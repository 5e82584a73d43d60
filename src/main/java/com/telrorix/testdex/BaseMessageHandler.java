package com.telrorix.testdex;

/**
 * Receives the packets of a session. The login-stage replies and the session's own events go to
 * their on* callbacks, everything else to handlePacket.
 */
public abstract class BaseMessageHandler {
    static final byte LOGIN_OK = 11, LOGIN_FAILED = 12, WRONG_PASSWORD = 13, PHONE_LOCKED = 14, DEVICE_LIMIT = 15,
            NOT_THIS_PHONE = 16, PASSWORD = 17, KICKED_OUT = 19, LOGOUT_REQUIRED = 20;

    /** session is the current one when the handler is made; the packets tell their own. */
    public BaseMessageHandler(final GameSession session) {
    }

    final void messageReceived(final GameSession from, final Packet packet) {
        switch (packet.getCommand()) {
        case LOGIN_OK:
            from.loggedIn = true;
            onLoginSuccess(packet);
            break;
        case LOGIN_FAILED:
            onLoginFailed(packet);
            break;
        case WRONG_PASSWORD:
            onLogout(packet);
            break;
        case PHONE_LOCKED:
            onStop(packet);
            break;
        case DEVICE_LIMIT:
            onDisconnected(packet);
            break;
        case NOT_THIS_PHONE:
            onReconnect(packet);
            break;
        case PASSWORD:
            onMessage(packet);
            break;
        case KICKED_OUT:
            // logged in elsewhere: not to be resumed
            from.loggedIn = false;
            onKickedOut(packet);
            break;
        case LOGOUT_REQUIRED:
            requestUserInfo();
            break;
        case SessionHandler.CONNECT_FAILED:
            onClose(packet);
            break;
        case SessionHandler.CONNECTION_LOST:
            onStart(packet);
            // A session that was logged in is resumed (command 58).
            if (from.loggedIn && from == GameSocketClient.getInstance().getCurrentSession()) {
                GameSocketClient.getInstance().startSession();
            }
            break;
        default:
            handlePacket(packet);
            break;
        }
    }

    public void handlePacket(final Packet packet) {
    }

    public void onLoginSuccess(final Packet packet) {
    }

    public void onLoginFailed(final Packet packet) {
    }

    /** Wrong password. */
    public void onLogout(final Packet packet) {
    }

    /** The account is locked to another phone. */
    protected void onStop(final Packet packet) {
    }

    /** The connection broke. */
    public void onStart(final Packet packet) {
    }

    /** The server could not be reached. */
    public void onClose(final Packet packet) {
    }

    /** Too many accounts registered on this device. */
    public void onDisconnected(final Packet packet) {
    }

    /** The name is not registered on this phone. */
    protected void onReconnect(final Packet packet) {
    }

    /** The password asked for. */
    protected void onMessage(final Packet packet) {
    }

    public void onKickedOut(final Packet packet) {
    }

    protected void requestUserInfo() {
    }
}
