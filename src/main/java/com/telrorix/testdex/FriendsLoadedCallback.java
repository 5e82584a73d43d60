/*
 * Completion step for a friends request. It dismisses the loading dialog if it is showing, then
 * either shows the empty view when the shared friend list is null or empty, or updates the
 * selected-count text and binds the list to the grid. The adapter is created once and reused for
 * later pages, while the item click listener is rebuilt each time.
 */
package com.telrorix.testdex;

import android.text.Html;

import com.brinelor.gamefun.choibaionline.R;

import java.util.List;

final class FriendsLoadedCallback implements FacebookInviteActivity.Callback {
    final FacebookInviteActivity owner;
        
        FriendsLoadedCallback(FacebookInviteActivity owner) {
            this.owner = owner;
        }
        
        @Override
        public final void onComplete() {
    		if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
                owner.progressDialog.dismiss();
            }
            // A null or empty shared list shows the empty view with a fixed message and removes
            // the grid's adapter.
            if (FacebookInviteActivity.allFriends == null || FacebookInviteActivity.allFriends.isEmpty()) {
            	owner.gridView.setEmptyView(owner.emptyView);
            	owner.gridView.setAdapter(null);
                owner.emptyView.setText("T\u1ea5t c\u1ea3 c\u00e1c b\u1ea1n c\u1ee7a b\u1ea1n \u0111\u00e3 nh\u1eadn \u0111\u01b0\u1ee3c l\u1eddi m\u1eddi tr\u00ean PlayZone ho\u1eb7c b\u1ea1n kh\u00f4ng c\u00f3 b\u1ea1n tr\u00ean facebook.");
            	return;
        	}
        	// Counts the current selection, treating a null list as 0, for the selected-count
        	// text.
        	final int size = (owner.selectedFriends == null) ? 0 : owner.selectedFriends.size();
        	owner.selectedCountView.setText(Html.fromHtml(String.format(
      		      owner.getResources().getString(R.string.msg_facebook_invite_text_Number_Selected),
      		      Integer.valueOf(size),
      		      Integer.valueOf(FacebookInviteActivity.pageSize))));
        	final List friends = FacebookInviteActivity.allFriends;
            final List selected = owner.selectedFriends;
            
            // Built only once; later pages swap the adapter's friends list and notify it, keeping
            // the same selected list.
            if (owner.adapter == null) {
                owner.adapter = new FriendInviteAdapter(owner, friends, selected);
                owner.gridView.setAdapter(owner.adapter);
            } else {
            	owner.adapter.friends = friends;
                owner.adapter.notifyDataSetChanged();
            }
            
            // Replaced on every completion so the click listener holds the current friends list.
            owner.gridView.setOnItemClickListener(new FriendItemClickListener(owner, friends));
        }
    }
