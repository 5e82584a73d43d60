/*
 * Sends the current column's hand from the room's table model as a card list. The hand must be a
 * SetCombinationFinder, or the cast throws ClassCastException.
 */
package com.telrorix.testdex;

final class SendRequestListener implements ActionCallback2 {
	final CardGameActivity3	parent;

	SendRequestListener(CardGameActivity3 gameActivityType0) {
		parent = gameActivityType0;
	}

	@Override
	public final void onAction() {
		final RoomController roomController = (RoomController) parent.game;
		final PlayerSlots board = roomController.tableModel;
		final GameBoardLayer board2 = ((BoardColumns) board).getCurrentColumn();
		final TicketList playersCard = board2.hand;
		PacketFactory2.sendCardList((SetCombinationFinder) playersCard);
	}
}
