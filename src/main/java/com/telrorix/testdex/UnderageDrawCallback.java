/*
 * Handles button 3 of the draw-card table by sending a type 117 request; it asks for confirmation
 * first only when the current hand scores 9.
 */
package com.telrorix.testdex;

final class UnderageDrawCallback implements ActionCallback2 {
    final DrawCardActivity activity;
    
    UnderageDrawCallback(DrawCardActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public final void onAction() {
		Slot slot = ((SlotList2) ((GameBoard)activity.game).tableModel).currentSlot();
		// Any score other than 9 sends the request at once. At 9, a new popup replaces
		// confirmPopup, and UnderageDialogListener sends the same request on RESULT_CANCEL.
		if(((CardHand2) slot.hand).getScore() != 9) {
			Packet p = PacketFactory.create(new PacketReader(), 117);
			GameSocketClient.getInstance().sendRequest(p);
			
			return;
		} else {
			//Show popup
			activity.getResources();
			activity.confirmPopup = new ConfirmDialog3(activity, 
					"B\u1ea1n ch\u01b0a \u0111\u1ee7 tu\u1ed5i. B\u1ea1n ch\u1eafc ch\u1eafn mu\u1ed1n d\u1eb1ng?");
			activity.confirmPopup.showCentered(activity.gameLayout);
			
			activity.confirmPopup.listener = new UnderageDialogListener(this);
		}
	}
}
