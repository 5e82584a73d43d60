/*
 * Handles the choice made in the hotline confirm dialog. The dialog is always dismissed, and only
 * a confirm choice goes on to dial the hotline.
 */
package com.telrorix.testdex;

import talmelin.gamehd.DangnhapActivity;

public final class HotlineCallConfirmListener implements DialogHelper.ResultListener
{
	final DangnhapActivity	activity;
	private final InputDialog		dialog;

	public HotlineCallConfirmListener(DangnhapActivity activity, InputDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onSelected(int action)
	{
		dialog.dismiss();

		if (action == DialogHelper.TYPE_CONFIRM)
		{
			DangnhapActivity.dialHotline(activity);
		}
	}
}
