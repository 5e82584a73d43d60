package com.telrorix.testdex;

import java.net.InetSocketAddress;

/** Where the game's socket server listens. */
public final class ServerAddress {
    public final InetSocketAddress socketAddress;

    public ServerAddress(final InetSocketAddress socketAddress) {
        this.socketAddress = socketAddress;
    }
}
