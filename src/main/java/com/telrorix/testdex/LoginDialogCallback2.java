package com.telrorix.testdex;

import talmelin.gamehd.DangnhapActivity;

/**
 * Login dialog callback. The dialog closes on every button, and only the confirm button goes on to
 * dial the hotline.
 */
public final class LoginDialogCallback2 implements DialogHelper.ResultListener
{
	final DangnhapActivity	activity;
	private final InputDialog		dialog;

	public LoginDialogCallback2(DangnhapActivity activity, InputDialog dialog)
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
