/*
 * Handles the fold button: each press replaces the activity's confirmPopup with a new centered
 * confirmation dialog and attaches a FoldDialogListener to act on its result.
 */
package com.telrorix.testdex;

final class FoldConfirmCallback implements ActionCallback2 {
    final PokerActivity activity;
    
    FoldConfirmCallback(PokerActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public final void onAction() {
		//Show popup
		activity.getResources();
		activity.confirmPopup = new ConfirmDialog3(activity, 
				"B\u1ea1n ch\u1eafc ch\u1eafn mu\u1ed1n \u00fap b\u1ecf?");
		activity.confirmPopup.showCentered(activity.gameLayout);
		
		activity.confirmPopup.listener = new FoldDialogListener(this);
	}
}
