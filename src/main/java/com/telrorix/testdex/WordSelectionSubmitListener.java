/*
 * Sends the currently selected card to the server with code 28, or shows a toast instead when no
 * card is selected.
 */
package com.telrorix.testdex;

import android.content.Context;

final class WordSelectionSubmitListener implements ActionCallback2 {
   final ChanActivity host;

   WordSelectionSubmitListener(ChanActivity host) {
      this.host = host;
   }

   @Override
   public final void onAction() {
      // The casts require the host's game to be a CardGameScreen whose table model is a
      // TableState.
      CardSprite selected = ((TableState)((CardGameScreen)this.host.game).tableModel).getSelection();
      if (selected == null) {
         Context context = GameEngine.activity;
         context.getResources();
         Toaster.showToast(context, "Bạn chưa chọn lá bài nào");
      } else {
         Card2 card = new Card2(selected.row, selected.col);
         PacketReader reader = new PacketReader();
         // card index sent as a single byte: rank * 4 + suit
         reader.writeByte((byte)(card.rank * 4 + card.suit));
         Packet2 packet = PacketFactory.create(reader, 28);
         GameSocketClient.getInstance().sendRequest(packet);
      }
   }
}
