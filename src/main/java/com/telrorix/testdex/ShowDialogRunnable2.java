/*
 * Shows an information InputDialog with the dlg_confirm layout on DangnhapActivity and stores it
 * in activeDialog so the activity holds the open dialog.
 */
package com.telrorix.testdex;

import talmelin.gamehd.DangnhapActivity;

import com.brinelor.gamefun.choibaionline.R;

public final class ShowDialogRunnable2 implements Runnable {
	final DangnhapActivity activity;
	private final String message;
	public ShowDialogRunnable2(DangnhapActivity activity2,
			String data) {
		activity = activity2;
		message = data;
	}
	
	@Override
	public final void run() {
		// A finishing activity gets no dialog, since a dialog cannot be shown on a window that is
		// going away.
		if (!activity.isFinishing()) {
			 // A non-empty AppConstants.informText takes the place of the passed message.
			 String infoText = AppConstants.informText.length() > 0 ? AppConstants.informText : message;
			InputDialog dialog = new InputDialog(activity,
					R.layout.dlg_confirm, DialogHelper.ButtonType.Information, infoText);
			dialog.show();
			activity.activeDialog = dialog;
		}
	}
}
