/*
 * Dialog helper that adds a title TextView whose text comes from the string given to either
 * constructor. The text is set during initViews, after the base views are set up, and confirming
 * does nothing here.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

public class InputDialog extends DialogHelper {

	private String inputTitle;
	private TextView titleView;
	
	public InputDialog(Context context, int resId,
			ButtonType buttonType, String inputTitle) {
		super(context, resId, buttonType);
		this.inputTitle = inputTitle;
	}

	public InputDialog(BaseActivity activity, ButtonType btnCount, String label1, String label2, String inputTitle) {
		super(activity, btnCount, label1, label2);
		this.inputTitle = inputTitle;
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleView = (TextView) findViewById(R.id.dlg_input_title);
		// A null title string reaches setText unchanged.
		titleView.setText(inputTitle);
	}
	/**
	 * Confirm handling is empty, so pressing the confirm button runs no action of this class.
	 */
	@Override
	protected void onConfirm() {
	}

}
