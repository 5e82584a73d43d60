/*
 * Owns one socket connection. open starts a daemon reader thread that resolves the address,
 * connects with a timeout and sends the first packet. The thread then reads packets until the
 * stream ends or breaks, passing each one to the handler. connectDone and connectListeners mark
 * the end of the connect attempt, whether or not it succeeded, for awaitConnect and addListener.
 * close sets closed and closes the socket; the reader checks closed before reporting connectFailed
 * or connectionLost.
 */
package com.telrorix.testdex;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * One connection to the game server, opened for one login: its account, its requests and the
 * packets waiting for its handler. A thread of its own connects, sends the first packet and then
 * reads, handing each packet to the SessionHandler.
 */
public class BaseSession implements Session {
    private final CredentialStore credentialStore = new SharedCredentialStore();
    private final Requester requester = new Requester(this);
    private final MessageQueue messageQueue = new MessageQueue();
    /**
     * Counted down by connectEnded when the connect attempt ends.
     */
    private final CountDownLatch connectDone = new CountDownLatch(1);
    /**
     * Guarded by its own monitor together with connectDone, so a listener is either queued before
     * the count-down or run at once by addListener.
     */
    private final ArrayList<Runnable> connectListeners = new ArrayList<Runnable>();
    private Socket socket;
    private OutputStream out;
    /**
     * Volatile because the reader thread writes these flags and callers on other threads read
     * them.
     */
    private volatile boolean connected;
    private volatile boolean closed;

    public BaseSession(final String username, final String password) {
        this.credentialStore.setUsername(username);
        this.credentialStore.setPassword(password);
    }

    final void open(final ServerAddress address, final SessionHandler handler, final Packet2 first, final int timeout) {
        // The connect runs on this thread, off the caller's; daemon, so it does not keep the
        // process alive.
        final Thread reader = new Thread(() -> run(address.socketAddress, handler, first, timeout), "session-reader");
        reader.setDaemon(true);
        reader.start();
    }

    private void run(InetSocketAddress address, final SessionHandler handler, final Packet2 first, final int timeout) {
        final InputStream in;
        try {
            if (address.isUnresolved()) {
                // Rebuilding an unresolved address resolves the host here; if the host is still
                // unknown, connect then throws an IOException.
                address = new InetSocketAddress(address.getHostString(), address.getPort());
            }
            final Socket socket = new Socket();
            // Checked and stored under the lock close takes: a close before this point ends the
            // attempt, and a close after it finds the socket.
            synchronized (this) {
                if (this.closed) {
                    connectEnded();
                    return;
                }
                this.socket = socket;
            }
            // Blocks for up to timeout milliseconds.
            socket.connect(address, timeout);
            socket.setTcpNoDelay(true);
            in = new BufferedInputStream(socket.getInputStream());
            this.out = new BufferedOutputStream(socket.getOutputStream());
            // Must be set before send, which refuses when not connected.
            this.connected = true;
            send(first);
        } catch (IOException | IllegalArgumentException e) {
            this.connected = false;
            // A failed connect or first send is reported unless close caused it; the waiters are
            // then released with connected false.
            if (!this.closed) {
                handler.connectFailed();
            }
            connectEnded();
            return;
        }
        // Released only after the first packet is written, so awaitConnect returning true means
        // the request has gone out.
        connectEnded();
        try {
            Packet packet;
            // A null packet ends the loop just as a broken stream does.
            while ((packet = PacketCodec.read(in)) != null) {
                handler.packetReceived(packet);
            }
        } catch (IOException e) {
            // the connection broke
        }
        this.connected = false;
        if (!this.closed) {
            handler.connectionLost();
        }
    }

    /**
     * Copies and clears the listeners under the lock but runs them outside it.
     */
    private void connectEnded() {
        final ArrayList<Runnable> listeners;
        synchronized (this.connectListeners) {
            this.connectDone.countDown();
            listeners = new ArrayList<Runnable>(this.connectListeners);
            this.connectListeners.clear();
        }
        for (final Runnable listener : listeners) {
            listener.run();
        }
    }

    /** Runs listener once the connect attempt has ended, at once if it has. */
    public final void addListener(final Runnable listener) {
        synchronized (this.connectListeners) {
            // A count of 1 means the attempt is still running, so the listener waits for
            // connectEnded.
            if (this.connectDone.getCount() > 0) {
                this.connectListeners.add(listener);
                return;
            }
        }
        // Run on the caller's thread, outside the lock.
        listener.run();
    }

    /** Waits until the connect attempt has ended; true when it connected. */
    public final boolean awaitConnect() throws InterruptedException {
        this.connectDone.await();
        return this.connected;
    }

    public final boolean isConnected() {
        return this.connected;
    }

    final void send(final Packet packet) throws IOException {
        // Refuses before the connection opens and after a close or a lost connection.
        if (!this.connected) {
            throw new IOException("not connected");
        }
        // Locking on the stream keeps packets written from several threads from interleaving.
        synchronized (this.out) {
            PacketCodec.write(this.out, packet);
        }
    }

    public final void close() {
        synchronized (this) {
            this.closed = true;
            this.connected = false;
        }
        try {
            if (this.socket != null) {
                this.socket.close();
            }
        } catch (IOException e) {
            // already closed
        }
        // The queue is shut down even if the connection never opened.
        this.messageQueue.shutdown();
    }

    public final CredentialStore getCredentialStore() {
        return this.credentialStore;
    }

    public final Requester getRequester() {
        return this.requester;
    }

    public final MessageQueue getMessageQueue() {
        return this.messageQueue;
    }
}
