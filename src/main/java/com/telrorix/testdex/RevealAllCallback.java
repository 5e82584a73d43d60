/*
 * Makes the action buttons of waiting seats usable on the draw-card board.
 */
package com.telrorix.testdex;

final class RevealAllCallback implements ActionCallback2 {
    final DrawCardActivity activity;
    
    RevealAllCallback(DrawCardActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public final void onAction() {
		GameBoard t = (GameBoard)activity.game;
		// Picks every index below capacity whose slot exists, is in state 1 and is not yet
		// round-active. Each picked slot shows its action button, and if the slot has a scene the
		// button is added to it as both actor and listener.
		for(int i = 0; i < ((SlotList2) t.tableModel).capacity; i ++) {
			//Make the seat buttons of waiting players clickable
			if(((SlotList2) t.tableModel).slots[i] != null && ((SlotList2) t.tableModel).getSlot2(i).state == 1 && !((SlotList2) t.tableModel).getSlot2(i).isRoundActive) {
				Slot s = ((SlotList2) t.tableModel).getSlot2(i);
				s.actionButton.setVisible(true);
				if(s.scene != null) {
					s.scene.addActor(s.actionButton);
                    s.scene.addListener(s.actionButton);
				}
			}
		}
	}
}
