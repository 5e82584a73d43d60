package com.telrorix.testdex;

/**
 * Cancelling returns the room controller to card placement.
 */
final class CancelListener implements Callback {
	final GameActivityType0	parent;

	CancelListener(GameActivityType0 gameActivityType0) {
		parent = gameActivityType0;
	}

	@Override
	public final void onAction() {
		final RoomController roomController = (RoomController) parent.room;
		roomController.startPlacement();
	}
}
