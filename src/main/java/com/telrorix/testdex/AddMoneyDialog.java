/*
 * Telco-credit top-up dialog built on the add_money_dialog layout with one confirm button, passing
 * PaymentCarrier.VTE to the base dialog. A CarrierRadioListener watches the telecom radio group,
 * and confirming hands a form-submit task to the owning activity's loader through showWithRetry.
 */
package com.telrorix.testdex;

import android.widget.RadioGroup;

import com.brinelor.gamefun.choibaionline.R;

public final class AddMoneyDialog extends TelcoCreditDialog {
	
	public AddMoneyDialog(BaseGameActivity activity, String pathname) {
		super(activity, R.layout.add_money_dialog, DialogHelper.ButtonType.Confirm, pathname, PaymentCarrier.VTE);
	}

	@Override
	public final void show() {
		super.show();
	}

	@Override
	public final void setupWindow() {
		super.setupWindow();
		// Touches outside the window do not close it, so only its own buttons end it.
		setCanceledOnTouchOutside(false);
	}

    @Override
    protected final void initViews() {
    	super.initViews();
        ((RadioGroup) findViewById(R.id.radioGroup_telecom)).setOnCheckedChangeListener(new CarrierRadioListener(this));
    }

    @Override
    protected final void onConfirm() {
        // The hosting context must be a BaseMapActivity, or this cast throws.
        BaseMapActivity owner = (BaseMapActivity) context;
		SubmitFormTask submitFormTask = new SubmitFormTask(this);
		owner.loader.showWithRetry(submitFormTask);
    }
}
