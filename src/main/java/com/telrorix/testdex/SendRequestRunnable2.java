package com.telrorix.testdex;

final class SendRequestRunnable2
        implements Runnable {
    final MessageSink owner;

    SendRequestRunnable2(MessageSink sink) {
        owner = sink;
    }

    @Override
    public final void run() {
        // Sends request type -61 with no payload.
        GameSocketClient.getInstance().sendRequest(PacketFactory.create(null, -61));
    }
}
