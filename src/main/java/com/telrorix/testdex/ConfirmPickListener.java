/*
 * Action for a ChanActivity table that sends the selected card with command 82, or shows a toast
 * when nothing is selected.
 */
package com.telrorix.testdex;

import android.content.Context;

final class ConfirmPickListener implements ActionCallback2 {

    /* package */ ConfirmPickListener(ChanActivity gameContext) {
        this.screen = gameContext;
    }

    /* (non-Javadoc)
     * @see com.telrorix.testdex.ActionCallback2#onAction()
     */
    @Override
    public final void onAction() {
        final CardGameScreen cgs = (CardGameScreen)this.screen.game;
        final TableState tableState = (TableState)cgs.tableModel;
        final CardSprite pickedTile = tableState.getSelection();
        if (pickedTile == null) {
            final Context context = GameEngine.activity;
            context.getResources();
            Toaster.showToast(context, "Bạn chưa chọn lá bài nào");
        } else {
            final Card2 pickedCard = new Card2(pickedTile.row, pickedTile.col);
            final PacketReader r = new PacketReader();
            // The card goes out as one byte, rank * 4 + suit: rank 5 with suit 2 becomes 22.
            r.writeByte((byte)(pickedCard.rank * 4 + pickedCard.suit));
            final Packet2 packet = PacketFactory.create(r, 82);
            GameSocketClient.getInstance().sendRequest(packet);
        }
    }

    final ChanActivity screen;

}
