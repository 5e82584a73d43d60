/*
 * Runnable that shows the given message in an information-type InputDialog, built from the confirm
 * layout, over the settings fragment's activity.
 */
package com.telrorix.testdex;

import com.brinelor.gamefun.choibaionline.R;

public final class InfoDialogTask implements Runnable {

	final SettingsFragment owner;
	private final String message;

    public InfoDialogTask(SettingsFragment owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
	public void run() {
		// The activity is looked up when this runs, not when the task is built.
		new InputDialog(owner.getActivity(), R.layout.dlg_confirm, DialogHelper.ButtonType.Information, message).show();
	}

}
