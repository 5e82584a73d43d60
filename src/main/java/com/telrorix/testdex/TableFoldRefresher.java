package com.telrorix.testdex;

final class TableFoldRefresher implements Runnable
{
    final TableListActivity owner;

    TableFoldRefresher(final TableListActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The adapter holds the changed list, so a refresh redraws the grid.
        this.owner.showFriendsLabel();
    }
}
