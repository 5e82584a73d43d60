/*
 * Handles the finish-arranging action by copying the current player's seat cards into a
 * ThreeGroupComparer. If isOutOfOrder reports true, it asks for confirmation through a dialog
 * whose ConfirmClickListener submits the bets; otherwise it submits them at once.
 */
package com.telrorix.testdex;

final class ConfirmArrangeCallback implements ActionCallback2 {
	final PlayActivity activity;
	
	ConfirmArrangeCallback(PlayActivity a) {
		activity = a;
	}

	public final void onAction() {
		ThreeGroupComparer cards = new ThreeGroupComparer();
		PokerGameScreen xview = (PokerGameScreen)activity.game;
		
		for (int i = 0; i < ((StatAllocator)xview.tableModel).getCurrentPlayer().playerSeats.size(); i++) {
			// Copies row and column into new Card objects rather than adding the seat's own cards.
			cards.add(new Card(
					((StatAllocator)xview.tableModel).getCurrentPlayer().playerSeats.get(i).row,
					((StatAllocator)xview.tableModel).getCurrentPlayer().playerSeats.get(i).column));
		}
		
		if (cards.isOutOfOrder()) {
			activity.getResources();
			activity.confirmPopup = new ConfirmDialog3(
					activity,
					"B\u1ea1n b\u1ecb binh l\u1ee7ng. B\u1ea1n ch\u1eafc ch\u1eafn mu\u1ed1n d\u1eebng x\u1ebfp?");
			activity.confirmPopup.showCentered(activity.gameLayout);
			activity.confirmPopup.listener = new ConfirmClickListener(this);
		} else {
			((PokerGameScreen)activity.game).submitBets();
		}
	}
}
