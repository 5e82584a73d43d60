/*
 * Processes one page of a Graph friends reply for FacebookInviteActivity after hiding its loading
 * indicator. An error shows a confirm dialog. A reply for a session that is no longer active is
 * dropped and the listener is not called. Otherwise, friends not in the saved invited list go onto
 * the static allFriends list, the paging cursor goes to nextCursor, and the listener is notified.
 */
package com.telrorix.testdex;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class GraphResponseCallback implements Request.Callback {
	private final Session session;
	private final FacebookInviteActivity.Callback listener;
	final FacebookInviteActivity owner;
	
	GraphResponseCallback(FacebookInviteActivity owner, Session session, FacebookInviteActivity.Callback listener) {
		this.owner = owner;
		this.session = session;
		this.listener = listener;
	}

	@Override
	public final void onCompleted(Response response) {
		owner.hideLoading();
		if (response.getError() != null) {
			owner.runOnUiThread(new ConfirmDialogRunnable(owner, "Kh\u00f4ng th\u1ec3 k\u1ebft n\u1ed1i Facebook"));
		} else {
			if (session == Session.getActiveSession() && response != null) {
				JSONArray rawFriends = (JSONArray)response.getGraphObject().getProperty("data");
				ArrayList<JSONObject> pieces2 = new ArrayList<JSONObject>();
				if (rawFriends.length() > 0) {
					owner.selectedIds = owner.loadInvitedIds();
					if (owner.selectedIds != null && !owner.selectedIds.isEmpty()) {
						// limit counts the saved ids still unmatched, keyed as
						// first_name_last_name, and once it reaches zero, later friends are added
						// without a lookup. With saved ids for A and B and friends A, B, C, only C
						// is added.
						int limit = owner.selectedIds.size();
						for (int i = 0; i < rawFriends.length(); i++) {
							JSONObject friend = rawFriends.optJSONObject(i);
							if (limit > 0) {
								String id = friend.optString("first_name") + "_" + friend.optString("last_name");
								if (owner.selectedIds.contains(id))
									limit--;
								else
									pieces2.add(friend);
							} else {
								pieces2.add(friend);
							}
						}
					} else {
						for (int i = 0; i < rawFriends.length(); i++) {
							JSONObject friend = rawFriends.optJSONObject(i);
							pieces2.add(friend);
						}
					}
				}
				// allFriends is static, so each page is appended to whatever earlier pages left
				// there.
				if (FacebookInviteActivity.allFriends == null)
					FacebookInviteActivity.allFriends = pieces2;
				else
					FacebookInviteActivity.allFriends.addAll(pieces2);
				JSONObject paging;
				String cursor = "";
				// A missing paging object or cursor is swallowed, leaving cursor empty.
				try {
					paging = (JSONObject)response.getGraphObject().getProperty("paging");
					cursor = paging.optJSONObject("cursors").optString("after");
				} catch (Exception e) {
				}
				
				owner.nextCursor = cursor;
				listener.onComplete();
			}
		}
	}

}
