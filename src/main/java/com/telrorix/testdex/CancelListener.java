/*
 * Callback that casts the parent activity's game to RoomController and restarts placement with
 * startPlacement on each onAction.
 */
package com.telrorix.testdex;

final class CancelListener implements ActionCallback2 {
	final CardGameActivity3	parent;

	CancelListener(CardGameActivity3 gameActivityType0) {
		parent = gameActivityType0;
	}

	@Override
	public final void onAction() {
		final RoomController roomController = (RoomController) parent.game;
		roomController.startPlacement();
	}
}
