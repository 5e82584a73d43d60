/*
 * Waits for the splash activity's splashDelay, then finishes that activity and starts
 * DangnhapActivity.
 */
package com.telrorix.testdex;

import android.content.Intent;

import talmelin.gamehd.DangnhapActivity;

final class SplashDelayThread extends Thread
{
	final SplashActivity	owner;

	SplashDelayThread(SplashActivity owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		try
		{
			// wait needs this object's monitor, and a splashDelay of 0 waits until notified.
			synchronized (this)
			{
				wait(owner.splashDelay);
			}
		}
		catch (Exception e)
		{
			// The finally block still runs after this return, so an interrupted wait still moves
			// on to login.
			return;
		}
		finally
		{
			owner.finish();

			Intent mainIntent = new Intent();
			mainIntent.setClass(owner, DangnhapActivity.class);
			owner.startActivity(mainIntent);
		}
	}
}
