// Stand-in for the Google Mobile Ads SDK's in-app purchase internals (ads and billing are not
// rebuilt): what PendingTransactionDispatcher checks a pending purchase with and hands the
// result to.
package com.telrorix.testdex;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

final class PurchaseManager {
    Context context;
    Verifier verifier;
    ResultHandler resultHandler;

    interface Verifier {
        boolean verifyPurchase(String message, Intent intent) throws RemoteException;
    }

    interface ResultHandler {
        void post(InAppPurchaseResult result);
    }
}
