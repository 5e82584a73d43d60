/*
 * Sends command 24 to the shared socket client with a body of one zero byte, written through a
 * PacketReader and wrapped by PacketFactory.
 */
package com.telrorix.testdex;

final class PacketSendRunnable implements Runnable {
   final TournamentFragment fragment;

   PacketSendRunnable(TournamentFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      PacketReader reader = new PacketReader();
      reader.writeByte((byte)0);
      Packet2 packet = PacketFactory.create(reader, 24);
      GameSocketClient.getInstance().sendRequest(packet);
   }
}
