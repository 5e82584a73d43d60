/*
 * Verifies a pending purchase against its intent and posts an InAppPurchaseResult to the manager's
 * result handler: true when verification passes, false when it fails. Both results carry the
 * pending title, -1, the intent and the pending purchase.
 */
package com.telrorix.testdex;

import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

final class PendingTransactionDispatcher implements Runnable {
   final PurchaseManager dispatcher;
   final PendingPurchase pending;
   final Intent intent;

   @Override
   public final void run() {
      try {
         if (this.dispatcher.verifier.verifyPurchase(this.pending.message, this.intent)) {
            this.dispatcher.resultHandler.post(new InAppPurchaseResult(this.dispatcher.context, this.pending.title, true, -1, this.intent, this.pending));
         } else {
            this.dispatcher.resultHandler.post(new InAppPurchaseResult(this.dispatcher.context, this.pending.title, false, -1, this.intent, this.pending));
         }
      } catch (RemoteException e) {
         Log.w("Ads", "Fail to verify and dispatch pending transaction");
      }
   }

   PendingTransactionDispatcher(PurchaseManager dispatcher, PendingPurchase pending, Intent intent) {
      this.dispatcher = dispatcher;
      this.pending = pending;
      this.intent = intent;
   }
}
