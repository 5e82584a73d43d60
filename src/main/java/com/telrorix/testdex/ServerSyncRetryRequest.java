/*
 * Sends the same empty request with code 103 as ServerSyncRequest each time it runs.
 */
package com.telrorix.testdex;

final class ServerSyncRetryRequest implements Runnable {
   final MailboxActivity host;

   ServerSyncRetryRequest(MailboxActivity host) {
      this.host = host;
   }

   @Override
   public final void run() {
      Packet2 packet = PacketFactory.create(null, 103);
      GameSocketClient.getInstance().sendRequest(packet);
   }
}
