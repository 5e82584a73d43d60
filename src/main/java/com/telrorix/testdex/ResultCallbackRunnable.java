package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.List;

final class ResultCallbackRunnable implements Runnable {
   final BillingRequest owner;
   private final IabHelper.ResultListener callback;
   private final List titles;
   private final List results;

   ResultCallbackRunnable(BillingRequest owner, IabHelper.ResultListener callback, List titles, ArrayList results) {
      this.owner = owner;
      this.callback = callback;
      this.titles = titles;
      this.results = results;
   }

   @Override
   public final void run() {
      IabHelper.ResultListener listener = this.callback;
      this.titles.get(0);
      listener.onResult((BillingResult)this.results.get(0));
   }
}
