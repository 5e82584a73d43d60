package com.telrorix.testdex;

/**
 * The answer to one request: the next packet of the request's command. Its listener is called once
 * the answer is in, at once if it came before the listener was set.
 */
public final class Response2 {
    final byte command;
    private Packet reply;
    private ResponseListener listener;

    Response2(final byte command) {
        this.command = command;
    }

    public final void setListener(final ResponseListener listener) {
        synchronized (this) {
            this.listener = listener;
            if (this.reply == null) {
                return;
            }
        }
        listener.onResponse(this);
    }

    final void complete(final Packet reply) {
        final ResponseListener listener;
        synchronized (this) {
            this.reply = reply;
            listener = this.listener;
        }
        if (listener != null) {
            listener.onResponse(this);
        }
    }
}
