/*
 * Replaces the mailbox activity's mail list with the given list and binds a new MailListAdapter,
 * built with true, to the mail list view.
 */
package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.List;

final class ShowFriendsRunnable implements Runnable {
	final MailboxActivity host;
	private final List friends;
	
	ShowFriendsRunnable(MailboxActivity host, ArrayList friends) {
		this.host = host;
		this.friends = friends;
	}
	
	public final void run() {
		host.mails = friends;
		host.adapter = new MailListAdapter(host, host.mails, true);
		host.mailList.setAdapter(host.adapter);
	}
}
