package com.telrorix.testdex;

final class ExitDialogListener implements ConfirmDialog.Callback {
    final BetSlipActivity owner;
    
    ExitDialogListener(BetSlipActivity owner) {
        this.owner = owner;
    }
    
	@Override
	public final void onSelected(int actionIndex) {
		// Only the confirm choice runs the exit action. Any other index does nothing.
		if(actionIndex == ConfirmDialog.TYPE_CONFIRM) {
			owner.runAction(new ExitAction(this));
		}
	}
}
