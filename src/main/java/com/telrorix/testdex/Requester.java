package com.telrorix.testdex;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Sends the requests of a session and matches each arriving packet to the oldest open request of
 * its command; the packet then still goes to the handler, which reads replies by command too.
 */
public final class Requester {
    private final BaseSession session;
    private final ArrayList<Response2> pending = new ArrayList<Response2>();

    Requester(final BaseSession session) {
        this.session = session;
    }

    /** Sends the packet; null when the session cannot send. */
    public final Response2 request(final Packet packet) {
        final Response2 response = new Response2(packet.command);
        synchronized (this.pending) {
            this.pending.add(response);
        }
        try {
            this.session.send(packet);
            return response;
        } catch (IOException e) {
            synchronized (this.pending) {
                this.pending.remove(response);
            }
            return null;
        }
    }

    final void match(final Packet packet) {
        Response2 matched = null;
        synchronized (this.pending) {
            for (int i = 0; i < this.pending.size(); i++) {
                if (this.pending.get(i).command == packet.command) {
                    matched = this.pending.remove(i);
                    break;
                }
            }
        }
        if (matched != null) {
            matched.complete(packet);
        }
    }
}
