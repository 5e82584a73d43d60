/*
 * Builds a new packet each time it runs and passes it to the shared GameSocketClient instance.
 */
package com.telrorix.testdex;

final class LatestLotteryRequestRunnable
        implements Runnable {
    final MessageSink owner;

    LatestLotteryRequestRunnable(MessageSink sink) {
        owner = sink;
    }

    @Override
    public final void run() {
        // Sends request type -61 with no payload.
        GameSocketClient.getInstance().sendRequest(PacketFactory.create(null, -61));
    }
}
