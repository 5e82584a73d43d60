/*
 * Wraps the billing service's calls, all made at API version 3 for in-app items, and turns their
 * response codes into a BillingResult or a GameException. A purchase takes two steps:
 * startPurchase gets a buy intent, keeps the listener and launches the intent, and then the
 * activity must hand its result to handleActivityResult, which clears the listener and reports.
 * isSetUp and service must be set before use, and startPurchase and queryInventory check both.
 * Listeners are called directly on the calling thread.
 */
package com.telrorix.testdex;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the store's in-app billing service (v3): buys an item through the store's buy screen,
 * lists the owned items and consumes them. Response code 0 is OK.
 */
public final class IabHelper {
    static final String ITEM_TYPE_INAPP = "inapp";
    /**
     * These local error codes are negative, which keeps them apart from the service's own response
     * codes.
     */
    static final int ERROR_REMOTE = -1001;
    static final int ERROR_BAD_RESPONSE = -1002;
    static final int ERROR_SEND_INTENT = -1004;
    static final int ERROR_USER_CANCELLED = -1005;
    static final int ERROR_NOT_SET_UP = -1009;
    /**
     * handleActivityResult matches on this code to pick the buy screen's answer out of the
     * activity's other results.
     */
    private static final int REQUEST_CODE = 10001;

    Context context;
    /** The licence key, kept as given. */
    String signatureBase64;
    boolean isSetUp;
    boolean busy;
    String statusMessage = "";
    IabServiceConnection serviceConnection;
    IInAppBillingService service;
    PurchaseFinishedListener pendingListener;

    public IabHelper(Context context, String key) {
        // The helper keeps the application context, so it does not hold on to the activity it was
        // made from.
        this.context = context.getApplicationContext();
        this.signatureBase64 = key;
    }

    public interface OnSetupFinishedListener {
        void onIabSetupFinished(BillingResult result);
    }

    public interface PurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, Product product);
    }

    public interface ConsumeFinishedListener {
        void onConsumeFinished(BillingResult result);
    }

    public interface InventoryCallback {
        void onQueryInventoryFinished(BillingResult result, ItemRegistry inventory);
    }

    void logDebug(String msg) {
        Log.d("IabHelper", msg);
    }

    void logInfo(String msg) {
        Log.i("IabHelper", msg);
    }

    /** Opens the store's buy screen; the answer comes through handleActivityResult. */
    public void startPurchase(Activity act, String sku, PurchaseFinishedListener listener, String payload) {
        if (!isSetUp || service == null) {
            listener.onPurchaseFinished(new BillingResult(ERROR_NOT_SET_UP, "Billing is not set up."), null);
            return;
        }
        statusMessage = "launchPurchaseFlow";
        try {
            // 3 is the billing API version, and the payload travels with the purchase.
            Bundle buy = service.getBuyIntent(3, context.getPackageName(), sku, ITEM_TYPE_INAPP, payload);
            int response = buy.getInt("RESPONSE_CODE");
            if (response != 0) {
                listener.onPurchaseFinished(new BillingResult(response, "Unable to buy item"), null);
                return;
            }
            PendingIntent pending = buy.getParcelable("BUY_INTENT");
            // The listener is stored before launching, because the answer arrives later in
            // handleActivityResult and not from this call.
            pendingListener = listener;
            act.startIntentSenderForResult(pending.getIntentSender(), REQUEST_CODE, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            listener.onPurchaseFinished(new BillingResult(ERROR_SEND_INTENT, "Failed to send intent."), null);
        } catch (RemoteException e) {
            listener.onPurchaseFinished(new BillingResult(ERROR_REMOTE, "Remote exception while starting purchase flow"), null);
        }
    }

    /** True when the result is this helper's buy screen answering. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false for other request codes, and also when no purchase is pending, so a
        // repeated or late result is ignored.
        if (requestCode != REQUEST_CODE || pendingListener == null) {
            return false;
        }
        PurchaseFinishedListener listener = pendingListener;
        // The listener is cleared before it is called, so it hears about each purchase once, even
        // if it starts another purchase.
        pendingListener = null;
        if (data == null) {
            listener.onPurchaseFinished(new BillingResult(ERROR_BAD_RESPONSE, "Null data in IAB result"), null);
            return true;
        }
        // A missing RESPONSE_CODE reads as 0, which means OK.
        int response = data.getIntExtra("RESPONSE_CODE", 0);
        String json = data.getStringExtra("INAPP_PURCHASE_DATA");
        String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        if (resultCode != Activity.RESULT_OK || response != 0) {
            // A non-OK result code takes precedence over the response code. For example,
            // RESULT_CANCELED with response 0 reports -1005, and RESULT_OK with response 7 reports
            // 7.
            listener.onPurchaseFinished(new BillingResult(resultCode != Activity.RESULT_OK ? ERROR_USER_CANCELLED : response,
                    "Purchase not completed"), null);
        } else if (json == null) {
            listener.onPurchaseFinished(new BillingResult(ERROR_BAD_RESPONSE, "IAB returned null purchaseData"), null);
        } else {
            try {
                // The Product constructor parses the JSON, so a malformed string ends up in the
                // catch below.
                listener.onPurchaseFinished(new BillingResult(0, "Success"), new Product(ITEM_TYPE_INAPP, json, signature));
            } catch (JSONException e) {
                listener.onPurchaseFinished(new BillingResult(ERROR_BAD_RESPONSE, "Failed to parse purchase data."), null);
            }
        }
        return true;
    }

    /** The owned items, by SKU. */
    public ItemRegistry queryInventory(boolean querySkuDetails, List moreSkus) throws GameException {
        if (!isSetUp || service == null) {
            throw new GameException(ERROR_NOT_SET_UP, "Billing is not set up.");
        }
        busy = true;
        statusMessage = "queryInventory";
        ItemRegistry inventory = new ItemRegistry();
        try {
            String continueToken = null;
            // The service returns owned items in pages. Each page's continuation token asks for
            // the next page, and a null or empty token ends the loop.
            do {
                Bundle owned = service.getPurchases(3, context.getPackageName(), ITEM_TYPE_INAPP, continueToken);
                int response = owned.getInt("RESPONSE_CODE");
                if (response != 0) {
                    // A non-zero code throws at once, and the pages already read are discarded.
                    throw new GameException(response, "Error refreshing inventory (querying owned items).");
                }
                ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                // The data and signature lists are read in step, index for index.
                for (int i = 0; i < data.size(); i++) {
                    Product p = new Product(ITEM_TYPE_INAPP, data.get(i), signatures.get(i));
                    // Entries are keyed by p.value, so a later entry with the same key replaces
                    // the earlier one.
                    inventory.entries.put(p.value, p);
                }
                continueToken = owned.getString("INAPP_CONTINUATION_TOKEN");
            } while (continueToken != null && continueToken.length() > 0);
        } catch (RemoteException e) {
            throw new GameException(ERROR_REMOTE, "Remote exception while refreshing inventory.", e);
        } catch (JSONException e) {
            throw new GameException(ERROR_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.", e);
        }
        return inventory;
    }

    /** Uses up a bought item so that it can be bought again. */
    public void consume(Product product, ConsumeFinishedListener listener) {
        BillingResult result;
        // Unlike the other calls, consume checks only service, not isSetUp, and it reports
        // failures instead of throwing.
        if (product == null || service == null) {
            result = new BillingResult(ERROR_NOT_SET_UP, "Nothing to consume.");
        } else {
            try {
                // The purchase token, not the SKU, tells the service which purchase to consume.
                int response = service.consumePurchase(3, context.getPackageName(), product.token);
                result = new BillingResult(response, response == 0 ? "Successful consume of sku " + product.value
                        : "Error consuming sku " + product.value);
            } catch (RemoteException e) {
                result = new BillingResult(ERROR_REMOTE, "Remote exception while consuming.");
            }
        }
        // With a null listener, the result is dropped.
        if (listener != null) {
            listener.onConsumeFinished(result);
        }
    }
}
