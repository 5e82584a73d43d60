/*
 * Delivers a finished inventory query to its callback: run passes on the stored billing result and
 * item registry, and the registry is null when the query failed with GameException.
 */
package com.telrorix.testdex;

final class InventoryResultPoster
        implements Runnable {
    final InventoryRefreshTask owner;
    private final BillingResult result;
    private final ItemRegistry data;
    private final IabHelper.InventoryCallback callback;

    InventoryResultPoster
            (
                    InventoryRefreshTask task,
                    IabHelper.InventoryCallback cb,
                    BillingResult res,
                    ItemRegistry items
            ) {
        owner = task;
        callback = cb;
        result = res;
        data = items;
    }

    @Override
    public final void run() {
        callback.onQueryInventoryFinished(result, data);
    }
}
