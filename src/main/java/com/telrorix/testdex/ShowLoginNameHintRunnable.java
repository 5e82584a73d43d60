/*
 * Shows an information dialog asking the user to enter exactly the login name registered on this
 * phone.
 */
package com.telrorix.testdex;

import talmelin.gamehd.DangnhapActivity;

import com.brinelor.gamefun.choibaionline.R;

public final class ShowLoginNameHintRunnable implements Runnable
{
	final DangnhapActivity	activity;

	public ShowLoginNameHintRunnable(DangnhapActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		activity.getResources();
		InputDialog dialog = new InputDialog(activity, R.layout.dlg_confirm, DialogHelper.ButtonType.Information,
				"Bạn cần nhập chính xác tên đăng nhập đã đăng ký ở trên điện thoại này!");
		dialog.show();
	}
}
