/*
 * Builds a confirm-type MailDetailDialog for the message, using the host's inboxMode and the given
 * title, shows it, and then attaches a MailConfirmListener.
 */
package com.telrorix.testdex;

final class ShowConfirmDialogRunnable implements Runnable {
	private final IdListMessage message;
	final MailboxActivity host;
	private final String title;
	
	ShowConfirmDialogRunnable(MailboxActivity host, IdListMessage message, String title) {
		this.host = host;
		this.message = message;
		this.title = title;
	}
	
	public final void run() {
		final MailDetailDialog dialog = new MailDetailDialog(host, DialogHelper.ButtonType.Confirm, 
				message, host.inboxMode, title);
		dialog.show();
		// Assigned right after show() on the same thread, so it is in place before any later
		// button press is handled.
		dialog.listener = new MailConfirmListener(this, dialog, message, title);
	}
}
