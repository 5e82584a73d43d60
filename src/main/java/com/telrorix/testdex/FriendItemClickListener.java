/*
 * The selection list belongs to the owning activity, so this listener changes that list in place
 * and then refreshes the activity's count text, invite button and adapter.
 */
package com.telrorix.testdex;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.List;

import org.json.JSONObject;

/**
 * A tap on a friend picks or drops them, up to pageSize friends, and updates the count and the
 * invite button.
 */
final class FriendItemClickListener implements AdapterView.OnItemClickListener {
	final FacebookInviteActivity owner;
	private final List<JSONObject> friends;

	FriendItemClickListener(FacebookInviteActivity owner, List<JSONObject> friends) {
		this.owner = owner;
		this.friends = friends;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		JSONObject friend = friends.get(position);
		List<JSONObject> selected = owner.selectedFriends;
		if (selected.contains(friend)) {
			selected.remove(friend);
		} else if (selected.size() < FacebookInviteActivity.pageSize) {
			selected.add(friend);
		}
		owner.selectedCountView.setText(Html.fromHtml(String.format(
				owner.getResources().getString(R.string.msg_facebook_invite_text_Number_Selected),
				Integer.valueOf(selected.size()),
				Integer.valueOf(FacebookInviteActivity.pageSize))));
		// The invite button gets true only while at least one friend is selected, so dropping the
		// last one turns it off.
		owner.updateInviteButton(!selected.isEmpty());
		owner.adapter.notifyDataSetChanged();
	}
}
