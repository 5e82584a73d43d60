/*
 * Shows an information dialog saying the phone is locked and the user should contact an admin for
 * help.
 */
package com.telrorix.testdex;

import talmelin.gamehd.DangnhapActivity;

import com.brinelor.gamefun.choibaionline.R;

public final class ShowPhoneLockedRunnable implements Runnable
{
	final DangnhapActivity	activity;

	public ShowPhoneLockedRunnable(DangnhapActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		activity.getResources();
		InputDialog dialog = new InputDialog(activity, R.layout.dlg_confirm, DialogHelper.ButtonType.Information,
				"Điện thoại của bạn đã bị khóa, hãy liên lạc admin để được trợ giúp!");
		dialog.show();
	}
}
