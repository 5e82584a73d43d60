/*
 * Dialog with a radio group for choosing gender. It checks the button at the index of the starting
 * gender, then hands later check changes to a GenderCheckListener. A caller can set the public
 * listener field to receive the chosen value.
 */
package com.telrorix.testdex;

import android.support.v4.app.FragmentActivity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brinelor.gamefun.choibaionline.R;

public final class GenderSelectionDialog extends BaseDialog {
	private RadioGroup genderGroup;
	private int initialGender;
	public GenderSelectedListener listener = null;

	public GenderSelectionDialog(final FragmentActivity fragmentActivity, final int gender) {
		super(fragmentActivity, R.layout.dlg_gender_selection);
		this.initialGender = gender;
	}

	@Override
	protected final void initViews()
	{
		genderGroup = (RadioGroup)this.findViewById(R.id.radio_container);

		// The gender value is used directly as a child index, so 0 checks the first radio button.
		RadioButton genderSelection = (RadioButton)genderGroup.getChildAt(this.initialGender);
		genderSelection.setChecked(true);

		// The listener is registered only after the initial setChecked, so pre-selecting the
		// starting value does not fire it.
		genderGroup.setOnCheckedChangeListener(new GenderCheckListener(this));
	}

	public  interface GenderSelectedListener{
		void onGenderSelected(int paramInt);
	}
}
