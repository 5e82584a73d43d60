/*
 * Input dialog with serial and code fields for a carrier card. It shows the carrier's name and its
 * multiplier for each range of card values, and on confirm it posts a SubmitInputTask. VMS and VNP
 * share one ratio set, while VTE and any other carrier fall back to the Viettel name and the
 * default ratios.
 */
package com.telrorix.testdex;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

public class TelcoCreditDialog extends InputDialog {
	protected EditText serialInput;
	protected EditText codeInput;
	protected PaymentCarrier telco;
	protected TextView ratioView;
	private TextView telcoView;

	public TelcoCreditDialog(Activity context, int layoutId, DialogHelper.ButtonType type, String message, PaymentCarrier telco) {
		super(context, layoutId, type, message);
		this.telco = telco;
	}
	
	/**
	 * Needs initViews to have run first, since ratioView is only assigned there; only the ratio
	 * text is refreshed.
	 */
	protected final void setTelco(PaymentCarrier telco) {
		this.telco = telco;
		ratioView.setText(formatRatio("10k-100k: G\u1ea5p %1$s l\u1ea7n; 100k-200k: G\u1ea5p %2$s l\u1ea7n\n200k-300k: G\u1ea5p %3$s l\u1ea7n; 500k: G\u1ea5p %4$s l\u1ea7n"));
	}
	
	protected void initViews() {
		super.initViews();
		serialInput = (EditText)findViewById(R.id.edit_serial_credit);
		codeInput = (EditText)findViewById(R.id.edit_code_credit);
		telcoView = (TextView)findViewById(R.id.tv_telco);
		ratioView = (TextView)findViewById(R.id.tv_ratio_money);
		String telcoName;
		switch (this.telco) {
		case VMS:
			telcoName = "Mobiphone";
			break;
		case VNP:
			telcoName = "Vinaphone";
			break;
		case VTE:
		default:
			telcoName = "Viettel";
			break;
		}
		
		// telcoView may be absent from the layout, so it is null-checked, while ratioView is used
		// directly.
		if (telcoView != null)
			telcoView.setText(telcoName);
		
		ratioView.setText(formatRatio("10k-100k: G\u1ea5p %1$s l\u1ea7n; 100k-200k: G\u1ea5p %2$s l\u1ea7n\n200k-300k: G\u1ea5p %3$s l\u1ea7n; 500k: G\u1ea5p %4$s l\u1ea7n"));
	}
	
	/**
	 * The four values fill the placeholders in order, so VMS puts 3, 3.5, 4.5 and 5.5 into the
	 * four ranges.
	 */
	private String formatRatio(String template) {
		switch (telco) {
		case VMS:
		case VNP:
			return String.format(template, "3", "3.5", "4.5", "5.5");
		case VTE:
		default:
			return String.format(template, "2.5", "3", "4", "5");
		}
	}

	protected void onConfirm() {
		((FacebookBaseActivity)context).postRunnable(new SubmitInputTask(this));
	}
}
