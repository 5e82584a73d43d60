/*
 * Handles the result of the fold confirmation dialog: on RESULT_CANCEL it calls the static
 * CardGameScene2.notifyRoundEnd(), and any other result is ignored.
 */
package com.telrorix.testdex;

final class FoldDialogListener implements ConfirmDialog3.OnConfirmListener {
    final FoldConfirmCallback parent;
    
    FoldDialogListener(FoldConfirmCallback parent) {
        this.parent = parent;
    }
    
	@Override
	public final void onResult(int result) {
		if(result == ConfirmDialog3.RESULT_CANCEL) {
			CardGameScene2.notifyRoundEnd();
		}
	}
}
