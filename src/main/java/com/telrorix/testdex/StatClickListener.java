/*
 * Opens StatisticsActivity from the lode type screen on click.
 */
package com.telrorix.testdex;

import android.content.Intent;
import android.view.View;

final class StatClickListener implements View.OnClickListener
{
	final LodeTypeActivity owner;
	
	StatClickListener(LodeTypeActivity lodeTypeActivity)
	{
		owner = lodeTypeActivity;
	}

	@Override
	public final void onClick(View v)
	{
		owner.startActivity(new Intent(owner, StatisticsActivity.class));
	}
}
