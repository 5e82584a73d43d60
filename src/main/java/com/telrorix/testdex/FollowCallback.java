/*
 * Handles the follow button: each press calls the static CardGameScene2.notifyRoundStart() and
 * nothing else.
 */
package com.telrorix.testdex;

final class FollowCallback implements ActionCallback2 {
    final PokerActivity activity;
    
    FollowCallback(PokerActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public final void onAction() {
		CardGameScene2.notifyRoundStart();
	}
}
