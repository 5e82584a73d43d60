/*
 * Base for dialogs with an OK button and, for the Confirm type, a cancel button. initViews looks
 * both buttons up, applies any custom texts and attaches click listeners. The Information type
 * hides the cancel button instead. Subclasses supply onConfirm.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.brinelor.gamefun.choibaionline.R;

public abstract class DialogHelper extends BaseDialog {

	public enum ButtonType {
		Confirm,
		Information
	}

	public interface ResultListener {
		void onSelected(int result);
	}

	public static int				   TYPE_CONFIRM	 = 0;
	public static int				   TYPE_INFORMATION = 1;
	protected Button					okButton;
	protected Button					cancelButton;
	private String						cancelText;
	public ResultListener			   callback;
	private String						okText;
	/**
	 * Defaults to Confirm, so dialogs built without a type show the cancel button.
	 */
	private DialogHelper.ButtonType		type	   = DialogHelper.ButtonType.Confirm;

	public DialogHelper(Context context, int resId) {
		super(context, resId);
	}

	public DialogHelper(Context context, int resId, DialogHelper.ButtonType type) {
		super(context, resId);
		this.type = type;
	}

	/**
	 * Uses the dlg_confirm layout; a null text keeps the layout's own label.
	 */
	public DialogHelper(BaseActivity baseActivity, DialogHelper.ButtonType type, String okText, String cancelText) {
		super(baseActivity, R.layout.dlg_confirm);
		this.type = type;
		this.okText = okText;
		this.cancelText = cancelText;
	}

	@Override
	protected void initViews() {
		okButton = (Button) findViewById(R.id.btnOK);
		if (okText != null) {
			okButton.setText(okText);
		}
		okButton.setOnClickListener(new DialogHelperOkClickListener(this));

		// The layout must contain both btnOK and btnCancel, since both are used without a null
		// check.
		cancelButton = (Button) findViewById(R.id.btnCancel);
		if (type == DialogHelper.ButtonType.Confirm) {
			if (cancelText != null) {
				cancelButton.setText(cancelText);
			}
			cancelButton.setOnClickListener(new CancelClickListener(this));
		} else {
			cancelButton.setVisibility(View.GONE);
		}
	}

	protected abstract void onConfirm();
}
