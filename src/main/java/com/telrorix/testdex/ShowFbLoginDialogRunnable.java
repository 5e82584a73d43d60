/*
 * Shows an FbLoginDialog with the given message at the bottom of the screen, without dimming what
 * lies behind it. It then attaches a dismiss listener and the activity's userRequestListener.
 */
package com.telrorix.testdex;

import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import talmelin.gamehd.DangnhapActivity;

public final class ShowFbLoginDialogRunnable implements Runnable
{
	final DangnhapActivity	activity;
	private final String	message;

	public ShowFbLoginDialogRunnable(DangnhapActivity activity, String string)
	{
		this.activity = activity;
		this.message = string;
	}

	@Override
	public final void run()
	{
		FbLoginDialog dialog = new FbLoginDialog(activity, message);

		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();

		wlp.gravity = Gravity.BOTTOM;
		// Clears only the dim-behind bit and leaves the other window flags unchanged.
		wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		window.setAttributes(wlp);
		dialog.show();
		dialog.setOnDismissListener(new LoginDismissListener(activity));
		dialog.listener = activity.userRequestListener;
	}
}
