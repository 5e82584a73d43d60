/*
 * Reports a cancelled confirm dialog to the LiengTable game as a selection of -1; other results
 * are ignored.
 */
package com.telrorix.testdex;

final class ConfirmDialogListener implements ConfirmDialog3.OnConfirmListener {
	final ShowConfirmDialogAction target;

	ConfirmDialogListener(ShowConfirmDialogAction paramAction) {
		target = paramAction;
	}

	@Override
	public final void onResult(int paramInt) {
		if (paramInt == ConfirmDialog3.RESULT_CANCEL)
			((LiengTable) target.target.game).onValueSelected(-1);
	}
}
