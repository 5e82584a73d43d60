package com.telrorix.testdex;

/**
 * Asks for the table list of the current room; the reply is command 22.
 */
final class FirstResumeTask implements Runnable
{
    final TableListActivity owner;

    FirstResumeTask(final TableListActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Sends command 22 with no payload.
        GameSocketClient.getInstance().sendRequest(PacketFactory.create(null, 22));
    }
}
