/*
 * Sends a request with code -83 and no payload; EventHtmlListActivity posts it when its tracker is
 * created.
 */
package com.telrorix.testdex;

final class EventListLoadRequest implements Runnable {
   final EventHtmlListActivity activity;

   EventListLoadRequest(EventHtmlListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      Packet2 packet = PacketFactory.create(null, -83);
      GameSocketClient.getInstance().sendRequest(packet);
   }
}
