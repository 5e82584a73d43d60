/*
 * Sends a request with code 41 carrying one zero byte, then finishes the round if the screen is
 * showing a result, or resets its chip set if not.
 */
package com.telrorix.testdex;

final class BackPressHandler implements ActionCallback2 {
   final ChanActivity host;

   BackPressHandler(ChanActivity host) {
      this.host = host;
   }

   @Override
   public final void onAction() {
      CardGameScreen screen = (CardGameScreen)this.host.game;
      PacketReader reader = new PacketReader();
      // The packet goes out in both branches, before the result check.
      reader.writeByte((byte)0);
      Packet2 packet = PacketFactory.create(reader, 41);
      GameSocketClient.getInstance().sendRequest(packet);
      if (screen.resultShown) {
         screen.finishRound();
      } else {
         screen.chipSet.reset();
      }
   }
}
