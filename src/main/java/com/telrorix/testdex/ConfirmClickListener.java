package com.telrorix.testdex;

final class ConfirmClickListener implements ChoiceDialog.ConfirmListener {
	final ConfirmArrangeCallback parent;
	
	ConfirmClickListener(ConfirmArrangeCallback callback) {
		parent = callback;
	}

	/**
	 * Only the cancel button submits; any other button submits nothing.
	 */
	public final void onSelected(int buttonId) {
		if (buttonId == ChoiceDialog.RESULT_CANCEL)
			((PokerGameScreen)parent.activity.game).submitBets();
	}
}
