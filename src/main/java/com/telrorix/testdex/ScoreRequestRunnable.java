/*
 * Sends a request with code 105 and no payload each time it runs.
 */
package com.telrorix.testdex;

final class ScoreRequestRunnable implements Runnable {
   final MailboxActivity host;

   ScoreRequestRunnable(MailboxActivity host) {
      this.host = host;
   }

   @Override
   public final void run() {
      Packet2 packet = PacketFactory.create(null, 105);
      GameSocketClient.getInstance().sendRequest(packet);
   }
}
