/*
 * Runnable that shows an information dialog on the fragment's activity. Its text is a fixed prefix
 * followed by the current name held by the fragment's user-info dialog.
 */
package com.telrorix.testdex;

import android.support.v4.app.FragmentActivity;

import com.brinelor.gamefun.choibaionline.R;

public final class ShowUsernameTask implements Runnable {

	final SettingsFragment stngsFrgmnt;

	public ShowUsernameTask(SettingsFragment settingsFragment) {
		stngsFrgmnt = settingsFragment;
	}

	@Override
	public void run() {
		FragmentActivity activity = stngsFrgmnt.getActivity();
		String string = "T\u00ean \u0111\u0103ng nh\u1eadp m\u1edbi c\u1ee7a b\u1ea1n l\u00e0:"
				+ stngsFrgmnt.dialog.currentName;
		final DialogHelper dialog = new InputDialog(activity,
				R.layout.dlg_confirm, DialogHelper.ButtonType.Information, string);
		dialog.show();
	}
}
