package com.telrorix.testdex;

import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * The packets a session received and has not yet handed to its handler, handed on in order on the
 * session's own thread. Packets that arrive before the first handler is installed are held for it:
 * each login installs its handler only after the login call returns, and clear() (called on every
 * install) drops only what an earlier handler left.
 */
public final class MessageQueue {
    private final ArrayDeque<Packet> packets = new ArrayDeque<Packet>();
    private final ExecutorService dispatcher = Executors.newSingleThreadExecutor(runnable -> {
        final Thread thread = new Thread(runnable, "session-dispatch");
        thread.setDaemon(true);
        return thread;
    });
    private Consumer<Packet> handler;
    private boolean handled;

    final void offer(final Packet packet) {
        synchronized (this) {
            this.packets.add(packet);
        }
        drainLater();
    }

    final void setHandler(final Consumer<Packet> handler) {
        synchronized (this) {
            this.handler = handler;
            this.handled |= handler != null;
        }
        drainLater();
    }

    public final synchronized void clear() {
        if (this.handled) {
            this.packets.clear();
        }
    }

    final void shutdown() {
        this.dispatcher.shutdown();
    }

    private void drainLater() {
        try {
            this.dispatcher.execute(this::drain);
        } catch (java.util.concurrent.RejectedExecutionException e) {
            // closed: nothing more is handed on
        }
    }

    private void drain() {
        while (true) {
            final Packet packet;
            final Consumer<Packet> handler;
            synchronized (this) {
                if (this.handler == null || this.packets.isEmpty()) {
                    return;
                }
                handler = this.handler;
                packet = this.packets.poll();
            }
            try {
                handler.accept(packet);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
