package com.telrorix.testdex;

final class TableListRefresher implements Runnable
{
    final TableListActivity owner;

    TableListRefresher(final TableListActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The kick-reason dialog waits for the first list, so it shows over the filled grid.
        this.owner.showFriendsLabel();
        this.owner.showKickReasonDialog();
    }
}
