/*
 * Passes the first element of the results list, cast to BillingResult, to the consume-finished
 * listener.
 */
package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.List;

final class ResultCallbackRunnable implements Runnable {
   final IabHelper owner;
   private final IabHelper.ConsumeFinishedListener callback;
   private final List titles;
   private final List results;

   ResultCallbackRunnable(IabHelper owner, IabHelper.ConsumeFinishedListener callback, List titles, ArrayList results) {
      this.owner = owner;
      this.callback = callback;
      this.titles = titles;
      this.results = results;
   }

   @Override
   public final void run() {
      IabHelper.ConsumeFinishedListener listener = this.callback;
      // Both lists must hold at least one element; an empty one throws IndexOutOfBoundsException
      // on this line or the next. A first result that is not a BillingResult throws
      // ClassCastException.
      this.titles.get(0);
      listener.onConsumeFinished((BillingResult)this.results.get(0));
   }
}
