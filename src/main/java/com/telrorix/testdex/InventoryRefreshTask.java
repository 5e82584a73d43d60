/*
 * Runs an inventory query on the IabHelper with a forced refresh and no item list, then hands the
 * outcome to the callback through the Handler, so the callback runs on that handler's thread.
 */
package com.telrorix.testdex;

import android.os.Handler;

import java.util.List;

public final class InventoryRefreshTask
        implements Runnable {
    final IabHelper manager;
    private final List cachedItems;
    private final Handler handler;
    private final IabHelper.InventoryCallback callback;
    private final boolean forceRefresh;

    public InventoryRefreshTask(IabHelper helper, Handler h, IabHelper.InventoryCallback cb) {
        this.manager = helper;
        this.forceRefresh = true;
        this.cachedItems = null;
        this.handler = h;
        this.callback = cb;
    }

    @Override
    public final void run() {
        BillingResult result = new BillingResult(0, "Inventory refresh successful.");
        // Stays null when the query throws GameException, and that exception's error replaces the
        // success result.
        ItemRegistry inventory = null;
        try {
            inventory = this.manager.queryInventory(this.forceRefresh, this.cachedItems);
        } catch (GameException ex) {
            result = ex.error;
        }
        // The status text and busy flag are reset before posting, whether the query succeeded or
        // threw GameException.
        manager.statusMessage = "";
        manager.busy = false;
        this.handler.post(new InventoryResultPoster(this,
                this.callback, result, inventory));
    }
}
