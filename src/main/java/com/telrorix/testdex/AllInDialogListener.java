/*
 * Handles the result of the all-in confirmation dialog: on RESULT_CANCEL it passes -1 to the poker
 * scene's onValueSelected, and any other result does nothing.
 */
package com.telrorix.testdex;

final class AllInDialogListener implements ConfirmDialog3.OnConfirmListener {
    final AllInCallback parent;
    
    AllInDialogListener(AllInCallback parent) {
        this.parent = parent;
    }
    
	@Override
	public final void onResult(int result) {
		if(result == ConfirmDialog3.RESULT_CANCEL) {
			CardGameScene2 card = (CardGameScene2)parent.activity.game;
			card.onValueSelected(-1);
		}
	}
	
}
