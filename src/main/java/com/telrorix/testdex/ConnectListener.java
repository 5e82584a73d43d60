package com.telrorix.testdex;

/** Follows the connect of a resume by command 18: when it fails, the full resume (58) is tried. */
final class ConnectListener implements Runnable {
    private final GameSocketClient client;
    private final BaseSession session;

    ConnectListener(final GameSocketClient client, final BaseSession session) {
        this.client = client;
        this.session = session;
    }

    @Override
    public final void run() {
        if (!this.session.isConnected() && this.client.getCurrentSession() == this.session) {
            this.client.startSession();
        }
    }
}
