/*
 * When run, builds a ShopItemDialog for the table list's searchedTable, stores it in
 * purchaseDialog, then shows it.
 */
package com.telrorix.testdex;

final class ShowDialogRunnable implements Runnable
{
    final TableListActivity owner;
    
    ShowDialogRunnable(final TableListActivity owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        this.owner.purchaseDialog = new ShopItemDialog(this.owner, this.owner.searchedTable);
        this.owner.purchaseDialog.show();
    }
}
