package com.telrorix.testdex;

/**
 * Takes what the reading thread of a session sees: each packet answers its request, if any, and
 * waits for the handler. A connect that fails, or a connection that breaks, reaches the handler as
 * a packet of its own command, so it is not lost when no handler is installed yet.
 */
public class SessionHandler {
    public static final byte CONNECT_FAILED = -12;
    public static final byte CONNECTION_LOST = -13;
    private final BaseSession session;

    public SessionHandler(final BaseSession session) {
        this.session = session;
    }

    void packetReceived(final Packet packet) {
        this.session.getRequester().match(packet);
        this.session.getMessageQueue().offer(packet);
    }

    void connectFailed() {
        this.session.getMessageQueue().offer(PacketFactory.create(null, CONNECT_FAILED));
    }

    void connectionLost() {
        this.session.getMessageQueue().offer(PacketFactory.create(null, CONNECTION_LOST));
    }
}
