package com.telrorix.testdex;

/** A session of this game: it hands its packets to a ServerMessageHandler. */
public final class GameSession extends BaseSession {
    /** Set once the server accepted the login, so that a dropped connection is resumed. */
    boolean loggedIn;

    public GameSession(final String username, final String password) {
        super(username, password);
    }

    public final void setMessageHandler(final ServerMessageHandler handler) {
        getMessageQueue().setHandler(handler == null ? null : packet -> handler.messageReceived(this, packet));
    }
}
