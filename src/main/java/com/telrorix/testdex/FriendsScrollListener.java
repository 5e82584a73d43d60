/*
 * Endless-scroll listener for the invite grid whose loadMore asks the activity to load more
 * friends.
 */
package com.telrorix.testdex;

final class FriendsScrollListener extends FacebookInviteActivity.EndlessScrollListener {

	final FacebookInviteActivity owner;

	FriendsScrollListener(FacebookInviteActivity owner, FacebookInviteActivity facebookInviteActivity) {
		// Required because EndlessScrollListener is an inner class; loadMore uses the second
		// argument, and the activity passes itself for both.
		owner.super();
		this.owner = facebookInviteActivity;
	}

	@Override
	public final void loadMore() {
		owner.loadFriends();
	}
	
}
