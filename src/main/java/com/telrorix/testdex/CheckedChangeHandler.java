/*
 * Passes each checked-state change of a compound button straight to the owning ConfirmDialog2's
 * listener through onConfirmed, with the new state.
 */
package com.telrorix.testdex;

import android.widget.CompoundButton;

final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {

	CheckedChangeHandler(ConfirmDialog2 confirmdialog2) {
		outer = confirmdialog2;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundbutton,
			boolean flag) {
		outer.listener.onConfirmed(flag);
	}

	final ConfirmDialog2			outer;
}
