package com.telrorix.testdex;

/**
 * Handles the buttons of the mail detail dialog: 1 answers the sender, 0 forwards the mail, 2
 * deletes the opened row (command 112 with its uuid; the 111 reply carries none) from the list.
 */
final class MailConfirmListener implements MailDetailDialog.OnActionListener {
	final ShowConfirmDialogRunnable owner;
	private final IdListMessage mail;
	private final String content;

	MailConfirmListener(ShowConfirmDialogRunnable owner, MailDetailDialog dialog, IdListMessage mail, String content) {
		this.owner = owner;
		this.mail = mail;
		this.content = content;
	}

	@Override
	public final void onAction(int action) {
		MailboxActivity host = owner.host;
		switch (action) {
		case 1:
			MailboxActivity.openSendMailDialog(host, mail.label, mail.title, null);
			break;
		case 0:
			MailboxActivity.openSendMailDialog(host, null, mail.title, content);
			break;
		case 2:
			IdListMessage row = host.mails.remove(host.selectedPosition);
			host.adapter.notifyDataSetChanged();
			PacketReader reader = new PacketReader();
			reader.writeString(row.uuid.toString());
			Packet2 packet = PacketFactory.create(reader, 112);
			GameSocketClient.getInstance().sendRequest(packet);
			break;
		}
	}
}
