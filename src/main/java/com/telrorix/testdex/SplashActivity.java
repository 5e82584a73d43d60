/*
 * Shows the splash layout and starts a SplashDelayThread that is given this activity.
 */
package com.telrorix.testdex;

import android.app.Activity;
import android.os.Bundle;

import com.brinelor.gamefun.choibaionline.R;

public class SplashActivity extends Activity
{
	private Thread splashThread;
	/**
	 * Package-visible; nothing in this class reads it.
	 */
	int splashDelay = 3000;

	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.splashscreen);
		splashThread = new SplashDelayThread(this);
		splashThread.start();
	}
}
