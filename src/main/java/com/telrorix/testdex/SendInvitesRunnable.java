package com.telrorix.testdex;

/**
 * Opens the Facebook request dialog for the friends picked in the grid.
 */
final class SendInvitesRunnable implements Runnable {
	final FacebookInviteActivity owner;

	SendInvitesRunnable(FacebookInviteActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.showInviteDialog(owner.selectedFriends);
	}
}
