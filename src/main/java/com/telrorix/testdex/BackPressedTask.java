package com.telrorix.testdex;

/**
 * Leaves the table list; the reply is command 60, which opens the room-type screen.
 */
final class BackPressedTask implements Runnable
{
    final TableListActivity owner;

    BackPressedTask(final TableListActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Sends command 60 with no payload.
        GameSocketClient.getInstance().sendRequest(PacketFactory.create(null, 60));
    }
}
