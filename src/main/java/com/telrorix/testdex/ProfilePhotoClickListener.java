package com.telrorix.testdex;

import android.content.Intent;
import android.view.View;

/**
 * Opens DialogHolder on click, but only when ProfileInfoFragment.canEdit reports the player's own
 * profile; other clicks are dropped.
 */
final class ProfilePhotoClickListener implements View.OnClickListener
{
	final ProfileInfoFragment	activity;

	ProfilePhotoClickListener(ProfileInfoFragment pin)
	{
		activity = pin;
	}

	@Override
	public final void onClick(View v)
	{
		if (!ProfileInfoFragment.canEdit(activity))
			return;

		Intent intent = new Intent(v.getContext(), DialogHolder.class);
		activity.startActivity(intent);
	}
}
