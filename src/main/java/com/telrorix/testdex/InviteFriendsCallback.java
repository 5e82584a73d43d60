package com.telrorix.testdex;

/**
 * Runs when the friends asked for by a first invite click have loaded: shows them, then opens the
 * request dialog for the picked friends.
 */
final class InviteFriendsCallback implements FacebookInviteActivity.Callback {
	final FacebookInviteActivity owner;

	InviteFriendsCallback(FacebookInviteActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete() {
		new FriendsLoadedCallback(owner).onComplete();
		owner.runOnUiThread(new SendInvitesRunnable(owner));
	}
}
