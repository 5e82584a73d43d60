/*
 * Hands an EventDetailFetchTask for the activity and its items to the shared executor, so the page
 * download runs off the UI thread where showList posted this runnable.
 */
package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.List;

final class ListLoadDispatchRunnable implements Runnable {
   final EventHtmlListActivity activity;
   private final List items;

   ListLoadDispatchRunnable(EventHtmlListActivity activity, ArrayList items) {
      this.activity = activity;
      this.items = items;
   }

   @Override
   public final void run() {
      ExecutorHolder2.getExecutor().execute(new EventDetailFetchTask(this.activity, this.items));
   }
}
