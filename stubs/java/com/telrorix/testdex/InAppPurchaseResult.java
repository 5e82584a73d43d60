// Stand-in for the Google Mobile Ads SDK's in-app purchase internals (ads and billing are not
// rebuilt): the outcome of a checked purchase (PendingTransactionDispatcher; the first commit
// names it PurchaseResult, the name of the game shop's outcomes).
package com.telrorix.testdex;

import android.content.Context;
import android.content.Intent;

final class InAppPurchaseResult {
    final Context context;
    final String title;
    final boolean verified;
    final int resultCode;
    final Intent intent;
    final PendingPurchase purchase;

    InAppPurchaseResult(Context context, String title, boolean verified, int resultCode, Intent intent,
            PendingPurchase purchase) {
        this.context = context;
        this.title = title;
        this.verified = verified;
        this.resultCode = resultCode;
        this.intent = intent;
        this.purchase = purchase;
    }
}
