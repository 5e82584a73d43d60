/*
 * Checks the cards the player has toggled in the current board column before they are submitted
 * through the room controller. Toggled seats become cards, and every card already marked in the
 * hand must be among them. findBest must then place each card in a meld. If any check fails, a
 * toast is shown and nothing is sent. An empty selection is not submitted directly: it opens a
 * confirm dialog, and DowngradeDialogListener handles the answer.
 */
package com.telrorix.testdex;

import android.content.Context;

import java.util.Iterator;

final class DowngradeAction implements ActionCallback2 {
    final CardGameActivity3 owner;
    DowngradeAction(CardGameActivity3 owner) { this.owner = owner; }

    @Override
    public final void onAction() {
        BoardColumns adapter = (BoardColumns) ((RoomController) owner.game).tableModel;
        GameBoardLayer currentColumn = adapter.getCurrentColumn();
        SeatList seatList = currentColumn.moves;
        SetCombinationFinder cardList = (SetCombinationFinder) currentColumn.hand;
        SetCombinationFinder cardList2 = new SetCombinationFinder();
        // A seat adds a card, built from its row and column, only if its toggled flag is set.
        // Untoggled seats are skipped.
        Iterator iterator = seatList.iterator();
        while (iterator.hasNext()) {
            ToggleSprite seatInfo = (ToggleSprite) iterator.next();
            if (seatInfo.toggled) {
                cardList2.addItem(new Card(seatInfo.row, seatInfo.column));
            }
        }
        // Every card already marked in the hand must still be among the selected ones
        for (int i = 0; i < cardList.size(); ++i) {
            if (((Card) cardList.get(i)).value == 1) {
                Card card = cardList2.findItem(((Card) cardList.get(i)).row, ((Card) cardList.get(i)).column);
                if (card == null) {
                    // Setting the list to null marks the selection invalid. The meld check below
                    // is then skipped, and the toast branch runs.
                    cardList2 = null;
                    break;
                }
                // Copies the mark onto the matching selected card, so findBest sees which selected
                // cards were already marked in the hand.
                card.value = 1;
            }
        }
        if (cardList2 != null) {
            cardList2.findBest();
            // After findBest, any card left out of a meld (kind 0) rejects the whole selection.
            boolean low = true;
            for (int i = 0; i < cardList2.size(); ++i) {
                Card card = (Card) cardList2.get(i);
                if (card.kind == 0) {
                    low = false;
                    break;
                }
            }
            if (!low) {
                cardList2 = null;
            }
        }
        if (cardList2 == null) {
            Context context = GameEngine.activity;
            context.getResources();
            Toaster.showToast(context, "Ph\u1ecfm h\u1ea1 kh\u00f4ng h\u1ee3p l\u1ec7");
            return;
        }
        // A valid non-empty selection goes straight to confirmPurchase. An empty one asks the
        // player first, because it would submit no cards at all.
        if (cardList2.size() > 0) {
            ((RoomController) owner.game).confirmPurchase(cardList2);
        } else {
            owner.getResources();
            owner.confirmPopup = new ConfirmDialog3(owner, "B\u1ea1n c\u00f3 ch\u1eafc ch\u1eafn kh\u00f4ng mu\u1ed1n h\u1ea1 ph\u1ecfm \u0111ang c\u00f3 trong b\u00e0i?");
            owner.confirmPopup.showCentered(owner.gameLayout);
            // This listener holds this action, so the dialog's result can reach the same room
            // controller and column used here.
            owner.confirmPopup.listener = new DowngradeDialogListener(this);
        }
    }
}
