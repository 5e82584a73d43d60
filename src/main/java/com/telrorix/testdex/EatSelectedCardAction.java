/*
 * Action that sends the selected table card to the server as a one-byte request of type 32. It
 * first checks that a card is selected. When the table has a last card, it also checks that the
 * selected card has the same rank. Either failure shows a toast and sends nothing.
 */
package com.telrorix.testdex;

final class EatSelectedCardAction implements ActionCallback2 {

	final ChanActivity owner;

	EatSelectedCardAction(ChanActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onAction() {
		CardGameScreen screen = (CardGameScreen)owner.game;
		CardSprite click = ((TableState)screen.tableModel).getSelection();
		Card2 copy;
		if (click != null)
			copy = new Card2(click.row, click.col);
		else copy = null;
		
		if (null == copy) {
			Toaster.showToast(GameEngine.activity, "B\u1ea1n ph\u1ea3i ch\u1ecdn 1 l\u00e1 b\u00e0i \u0111\u1ec3 \u0103n c\u1ea1");
			return;
		}
		
		TableState state = (TableState)screen.tableModel;
		boolean cardCheckOK;
		if (state.lastCard == null) {
			cardCheckOK = true;
		}
		else if (state.lastCard.rank == copy.rank) {
			cardCheckOK = true;
		} else
			cardCheckOK = false;
		if (!cardCheckOK) {
			Toaster.showToast(GameEngine.activity, MoveDescriptions.getMoveDescription(21));
			return;
		}
		
		Card2 card2 = new Card2(copy.rank, copy.suit);
		PacketReader packetReader = new PacketReader();
		// The byte packs the card as rank*4+suit, so rank 3 with suit 2 is sent as 14.
		packetReader.writeByte((byte)(card2.rank * 4 + card2.suit));
		Packet2 packet = PacketFactory.create(packetReader, 32);
		GameSocketClient.getInstance().sendRequest(packet);
	}
	
}
