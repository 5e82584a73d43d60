/*
 * Sends a friend search to the server: the query is written as a string, built into a packet by
 * PacketFactory, and sent through the shared GameSocketClient instance.
 */
package com.telrorix.testdex;

final class SearchRunnable implements Runnable {
    private final String query;
    final SearchClickListener listener;

    SearchRunnable(final SearchClickListener listener, final String query) {
        this.listener = listener;
        this.query = query;
    }

    @Override
    public final void run() {
        final String query = this.query;
        final PacketReader packetReader = new PacketReader();
        packetReader.writeString(query);
        final Packet2 packet = PacketFactory.create(packetReader, 26);
        GameSocketClient.getInstance().sendRequest(packet);
    }
}
