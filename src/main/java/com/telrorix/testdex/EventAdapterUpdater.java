/*
 * Builds an event list adapter over the items, keeps it in the activity's adapter field and
 * installs it on the activity's list view; EventDetailFetchTask posts it through runOnUiThread.
 */
package com.telrorix.testdex;

import java.util.List;

final class EventAdapterUpdater implements Runnable {
   final EventDetailFetchTask task;
   private final List items;

   EventAdapterUpdater(EventDetailFetchTask task, List items) {
      this.task = task;
      this.items = items;
   }

   @Override
   public final void run() {
      this.task.activity.adapter = new EventListAdapter(this.task.activity, this.items);
      this.task.activity.listView.setAdapter(this.task.activity.adapter);
   }
}
