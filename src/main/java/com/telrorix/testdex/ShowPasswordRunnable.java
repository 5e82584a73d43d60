/*
 * Puts the given password into the login screen's password field. It then shows an information
 * dialog that states the password, inserted through %s.
 */
package com.telrorix.testdex;

import talmelin.gamehd.DangnhapActivity;

import com.brinelor.gamefun.choibaionline.R;

public final class ShowPasswordRunnable implements Runnable
{
	final DangnhapActivity	activity;
	private final String	password;

	public ShowPasswordRunnable(DangnhapActivity activity, String password)
	{
		this.activity = activity;
		this.password = password;
	}

	@Override
	public final void run()
	{
		DangnhapActivity.getPasswordInput(activity).setText(password);
		activity.getResources();
		InputDialog dialog = new InputDialog(activity, R.layout.dlg_confirm, DialogHelper.ButtonType.Information,
				String.format("Mật khẩu hiện thời của bạn là: %s", password));
		dialog.show();
	}
}
