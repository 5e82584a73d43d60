/*
 * Handles the all-in button: each press puts a new centered confirmation dialog into the
 * activity's confirmPopup and attaches an AllInDialogListener to act on its result.
 */
package com.telrorix.testdex;

final class AllInCallback implements ActionCallback2 {
    final PokerActivity activity;
    
    AllInCallback(PokerActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public final void onAction() {
		//Show popup
		activity.getResources();
		activity.confirmPopup = new ConfirmDialog3(activity, 
				"B\u1ea1n ch\u1eafc ch\u1eafn mu\u1ed1n t\u1ed1 t\u1ea5t?");
		activity.confirmPopup.showCentered(activity.gameLayout);
		
		activity.confirmPopup.listener = new AllInDialogListener(this);
	}
}
