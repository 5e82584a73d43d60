/*
 * Submits the arrangement only when the dialog reports RESULT_CANCEL; any other button does
 * nothing.
 */
package com.telrorix.testdex;

final class ConfirmClickListener implements ConfirmDialog3.OnConfirmListener {
	final ConfirmArrangeCallback parent;
	
	ConfirmClickListener(ConfirmArrangeCallback callback) {
		parent = callback;
	}

	public final void onResult(int buttonId) {
		if (buttonId == ConfirmDialog3.RESULT_CANCEL)
			((PokerGameScreen)parent.activity.game).submitBets();
	}
}
