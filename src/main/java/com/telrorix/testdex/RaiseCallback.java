/*
 * Handles the raise button: each press asks the activity's poker scene to run requestTopUp.
 */
package com.telrorix.testdex;

final class RaiseCallback implements ActionCallback2 {
    final PokerActivity activity;
    
    RaiseCallback(PokerActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public final void onAction() {
		CardGameScene2 card = (CardGameScene2)activity.game;
		card.requestTopUp();
	}
}
