/*
 * Handles the end of billing setup. A nonzero response code shows an alert that appends the result
 * to a fixed error text, and stops there. A zero code logs and starts an inventory refresh on a
 * new thread, passing it the helper, a Handler and the activity's inventory listener.
 */
package com.telrorix.testdex;

import android.app.AlertDialog;
import android.os.Handler;

public final class BillingSetupListener implements IabHelper.OnSetupFinishedListener {
    final AddMoneyActivity activity;

    BillingSetupListener(final AddMoneyActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onIabSetupFinished(final BillingResult billingResult) {
        if (!(billingResult.responseCode == 0)) {
            final AddMoneyActivity addMoneyActivity = this.activity;
            final StringBuilder sb = new StringBuilder("Có lỗi xảy ra với in-app billing: ");
            final BillingResult billingResult2 = billingResult;
            final String string = sb.append(billingResult2).toString();
            final AlertDialog.Builder builder = new AlertDialog.Builder(addMoneyActivity);
            builder.setMessage(string);
            builder.setNeutralButton("OK", null);
            builder.create().show();
            return;
        }
        final IabHelper iabHelper = this.activity.iabHelper;
        // A Handler built with no arguments binds to the looper of the current thread, so it is
        // created here, before the new thread starts.
        final Handler handler = new Handler();
        iabHelper.logDebug("queryInventory");
        iabHelper.logInfo("refresh inventory");
        new Thread(new InventoryRefreshTask(iabHelper, handler, this.activity.inventoryListener)).start();
    }
}
