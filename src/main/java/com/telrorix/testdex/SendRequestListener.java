package com.telrorix.testdex;

/**
 * Opens the card-list dialog for the card list of the board's current column.
 */
final class SendRequestListener implements ActionCallback2 {
	final CardGameActivity3	parent;

	SendRequestListener(CardGameActivity3 gameActivityType0) {
		parent = gameActivityType0;
	}

	@Override
	public final void onAction() {
		final RoomController roomController = (RoomController) parent.room;
		final Board board = roomController.board;
		final SpreadLayout board2 = ((RoomAdapter) board).getCurrentColumn();
		final CardList playersCard = board2.cardList;
		GameDialogs.showCardList((CardList) playersCard);
	}
}
