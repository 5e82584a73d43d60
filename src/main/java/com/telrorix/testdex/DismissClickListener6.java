package com.telrorix.testdex;

import android.view.View;

final class DismissClickListener6 implements View.OnClickListener {
	final ChoiceDialog dialog;
	
	DismissClickListener6(ChoiceDialog dialog) {
		this.dialog = dialog;
	}
	
    @Override
	public final void onClick(View v) {
		// Reports RESULT_OK before dismissing. dialog.listener must be set before any click.
		dialog.listener.onSelected(ChoiceDialog.RESULT_OK);
		dialog.dismiss();
	}
}
