/*
 * Replaces the mailbox activity's mail list with the given list and binds a new MailListAdapter,
 * built with false, to the mail list view on whatever thread runs it.
 */
package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.List;

final class AppendFriendsRunnable implements Runnable {

	final MailboxActivity owner;
	private final List friends;
	
	AppendFriendsRunnable(MailboxActivity owner, ArrayList friends) {
		this.owner = owner;
		this.friends = friends;
	}
	
	public final void run() {
		owner.mails = friends;
		owner.adapter = new MailListAdapter(owner, owner.mails, false);
		owner.mailList.setAdapter(owner.adapter);
	}
}
