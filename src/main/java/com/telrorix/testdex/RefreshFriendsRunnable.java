/*
 * Posts a SendInvitesRunnable to the invite activity's UI thread; showList uses it after storing
 * the server's friend ids.
 */
package com.telrorix.testdex;

final class RefreshFriendsRunnable implements Runnable {
	final FacebookInviteActivity owner;

	RefreshFriendsRunnable(FacebookInviteActivity owner) {
		this.owner = owner;

	}

	public final void run() {
		
		owner.runOnUiThread(new SendInvitesRunnable(owner));
	}
}
