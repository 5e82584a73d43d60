/*
 * When run, passes the table list's searchedTable to PacketFactory2.sendItem.
 */
package com.telrorix.testdex;

final class ReloadRunnable implements Runnable
{
    final TableListActivity owner;
    
    ReloadRunnable(final TableListActivity owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        PacketFactory2.sendItem(this.owner.searchedTable);
    }
}
