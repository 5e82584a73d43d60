/*
 * Plays the card the user has selected in the current column. It takes the first toggled card
 * among the column's moves, checks it with isRemovable on the table model, and only then sends it
 * by row and column. Either failure shows a toast and sends nothing.
 */
package com.telrorix.testdex;

import android.content.Context;

import java.util.Iterator;

final class PlayCardListener implements ActionCallback2 {
	final CardGameActivity3	parent;

	PlayCardListener(CardGameActivity3 gameActivityType0) {
		parent = gameActivityType0;
	}

	@Override
	public final void onAction() {
		final RoomController roomController = (RoomController) parent.game;

		final GameBoardLayer board = ((BoardColumns) roomController.tableModel).getCurrentColumn();
		final Iterator<ToggleSprite> iterator = board.moves.iterator();
		final ToggleSprite card;
		while (true) {
			ToggleSprite card2;
			if (iterator.hasNext()) {
				card2 = iterator.next();
				if (card2.toggled) {
					card = card2;
					break;
				}
			} else {
				card = null;
				break;
			}
		}
		// The toast says no card has been chosen.
		if (card == null) {
			final Context context = GameEngine.activity;
			context.getResources();
			final String msg = "Bạn chưa chọn lá bài nào";
			Toaster.showToast(context, msg);
			return;
		}
		// Rejected plays show an invalid-play toast.
		if (!((BoardColumns) roomController.tableModel).isRemovable(card.row, card.column)) {
			final Context context = GameEngine.activity;
			context.getResources();
			final String msg = "Bài đánh không hợp lệ";
			Toaster.showToast(context, msg);
			return;
		}
		PacketFactory2.sendCard(new Card(card.row, card.column));
	}
}
