/*
 * Click handler that reports RESULT_OK to the dialog's listener and then dismisses the dialog.
 */
package com.telrorix.testdex;

import android.view.View;

final class DismissClickListener6 implements View.OnClickListener {
	final ConfirmDialog3 dialog;
	
	DismissClickListener6(ConfirmDialog3 dialog) {
		this.dialog = dialog;
	}
	
    @Override
	public final void onClick(View v) {
		// The dialog's listener must be set before a click, because it is called here without a
		// null check.
		dialog.listener.onResult(ConfirmDialog3.RESULT_OK);
		dialog.dismiss();
	}
}
