// Stand-in for the Play Store's in-app billing service (the store is not rebuilt). It sells
// "inapp" items and answers every buy request unpaid (RESPONSE_CODE 1, the buyer cancelled), so
// no purchase is ever made through it. Only a test's own call to grant() adds an owned, unsigned
// purchase, which getPurchases lists until consumePurchase uses it up.
package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class BillingService extends Service {
    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int BILLING_UNAVAILABLE = 3;
    static final int ITEM_NOT_OWNED = 8;

    /** Owned purchases: token -> purchase JSON. */
    private static final Map<String, String> owned = new LinkedHashMap<String, String>();

    /** For tests only: the store reports sku as bought by packageName with this payload. */
    public static synchronized void grant(String packageName, String sku, String payload) {
        String token = "token-" + (owned.size() + 1) + "-" + sku;
        owned.put(token, "{\"packageName\":\"" + packageName + "\",\"productId\":\"" + sku
                + "\",\"purchaseToken\":\"" + token + "\",\"developerPayload\":\"" + payload + "\"}");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new IInAppBillingService.Stub() {
            @Override
            public int isBillingSupported(int apiVersion, String packageName, String type) {
                return apiVersion == 3 && "inapp".equals(type) ? OK : BILLING_UNAVAILABLE;
            }

            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                    String developerPayload) {
                Bundle b = new Bundle();
                b.putInt("RESPONSE_CODE", USER_CANCELED);
                return b;
            }

            @Override
            public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
                synchronized (BillingService.class) {
                    ArrayList<String> data = new ArrayList<String>(owned.values());
                    ArrayList<String> signatures = new ArrayList<String>();
                    for (int i = 0; i < data.size(); i++) {
                        signatures.add("");
                    }
                    Bundle b = new Bundle();
                    b.putInt("RESPONSE_CODE", OK);
                    b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
                    b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
                    return b;
                }
            }

            @Override
            public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
                synchronized (BillingService.class) {
                    return owned.remove(purchaseToken) != null ? OK : ITEM_NOT_OWNED;
                }
            }
        };
    }
}
