package com.telrorix.testdex;

/**
 * Asks to sit at a table: the table id, the room code and, for a locked table, the password.
 */
final class JoinTableTask implements Runnable
{
    final TableListActivity owner;
    private final PlayerResult item;
    private final String password;

    JoinTableTask(final TableListActivity owner, final PlayerResult item, final String password) {
        super();
        this.owner = owner;
        this.item = item;
        this.password = password;
    }

    @Override
    public final void run() {
        // A null password leaves the string out of the packet.
        PacketFactory2.sendIntByteString(this.item.rank, GameSocketClient.getInstance().getSecondCode(), this.password);
    }
}
