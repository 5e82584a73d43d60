package com.telrorix.testdex;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 * Handles the result of a Facebook request dialog for FacebookInviteActivity. A failure other than
 * a cancellation shows a connection error on the UI thread. A result containing a request key is
 * scanned for recipient ids, which are counted and, after dropping ids already in friendIds, sent
 * to the server with the current user's id. The selected friends are then stored as first_last
 * names, removed from the static allFriends list, and the invited-name set is saved through the
 * activity.
 */
final class InviteCompleteListener implements WebDialog.OnCompleteListener
{
	final FacebookInviteActivity activity;

	InviteCompleteListener(FacebookInviteActivity paramFacebookInviteActivity)
	{
		activity = paramFacebookInviteActivity;
	}

	@Override
	public final void onComplete(Bundle paramBundle, FacebookException paramFacebookException)
	{
		// A cancellation is not treated as an error; it falls through and, with no request key,
		// does nothing.
		if ((paramFacebookException != null) && (!(paramFacebookException instanceof FacebookOperationCanceledException)))
		{
			activity.getResources();
			activity.runOnUiThread(new ConfirmDialogRunnable(activity, "Không thể kết nối Facebook"));
			return;
		}
		if ((paramBundle != null) && (paramBundle.containsKey("request")))
		{
			ArrayList localArrayList = new ArrayList();
			Set<String> localSet = paramBundle.keySet();
			if (localSet != null)
			{
				// Count every invited recipient, keep only ids that are not already known friends
				for (String str1 : localSet)
				{
					// Recipient ids arrive under keys such as to[0] and to[1]; all other keys are
					// skipped.
					if (!str1.contains("to["))
						continue;
					// The count rises for every recipient key, even when its value turns out to be
					// empty.
					activity.inviteCount = (1 + activity.inviteCount);
					String str2 = paramBundle.getString(str1);
					if (InputValidator.isEmpty(str2))
						continue;
					// When friendIds is null or empty, every recipient id is kept.
					if ((activity.friendIds != null) && (activity.friendIds.size() != 0))
					{
						if ((activity.friendIds != null) && (!activity.friendIds.contains(str2)))
							localArrayList.add(str2);
						continue;
					}
					localArrayList.add(str2);
				}
				if ((activity.currentUser != null) && (!InputValidator.isEmpty(activity.currentUser.getId())))
				{
					// With no new ids, showStatus(0) is called instead of sending anything.
					if (localArrayList.size() == 0)
						activity.showStatus(0);
					else
						PacketFactory2.sendStringList(activity.currentUser.getId(), localArrayList, GameSocketClient.getInstance().getMode());
				}
				// The invited set is loaded from storage on first use and created empty if loading
				// gives null.
				if (activity.selectedIds == null)
					activity.selectedIds = activity.loadInvitedIds();
				if (activity.selectedIds == null)
					activity.selectedIds = new HashSet();
				// Remember invited friends as "first_last" and drop them from the list
				for (JSONObject localJSONObject : activity.selectedFriends)
				{
					String str3 = new StringBuilder(String.valueOf(localJSONObject.optString("first_name"))).append("_")
							.append(localJSONObject.optString("last_name")).toString();
					activity.selectedIds.add(str3);
					// allFriends is static, so this removal is visible to every activity instance
					// and is why the adapter is refreshed below.
					FacebookInviteActivity.allFriends.remove(localJSONObject);
				}
				activity.selectedFriends.clear();
				activity.updateInviteButton(false);
				activity.adapter.notifyDataSetChanged();
				// The whole set is written back each time, not only the names added here.
				activity.saveInvitedIds((String[])activity.selectedIds.toArray(new String[activity.selectedIds.size()]));
				return;
			}
		}
	}
}
