/*
 * Builds the invite summary from the activity's inviteCount, the count the server accepted and the
 * bonus, shows it in a confirmation dialog, and resets inviteCount.
 */
package com.telrorix.testdex;

final class ShowInviteResultRunnable implements Runnable {
	final FacebookInviteActivity owner;
	private final int bonus;
	private final int totalSentOnServer;

	ShowInviteResultRunnable(FacebookInviteActivity owner, int totalSentOnServer, int bonus) {
		this.owner = owner;
		this.totalSentOnServer = totalSentOnServer;
		this.bonus = bonus;
	}

	public final void run() {
		final String msg = String.format(
				"Ba\u0323n \u0111a\u0303 g\u01b0\u0309i \u0111i %1$s l\u01a1\u0300i m\u01a1\u0300i. %2$s trong s\u00f4\u0301 \u0111o\u0301 la\u0300 h\u01a1\u0323p l\u00ea\u0323. S\u00f4\u0301 co\u0300n la\u0323i \u0111a\u0303 nh\u00e2\u0323n \u0111\u01b0\u01a1\u0323c l\u01a1\u0300i m\u01a1\u0300i tr\u01b0\u01a1\u0301c \u0111o\u0301 r\u00f4\u0300i. Ba\u0323n \u0111\u01b0\u01a1\u0323c th\u01b0\u01a1\u0309ng %3$s xu!",
				Integer.valueOf(owner.inviteCount), Integer.valueOf(totalSentOnServer), Integer.valueOf(bonus));
		// runOnUiThread runs the dialog task at once when already on the UI thread, or queues it
		// otherwise.
		owner.runOnUiThread(new ConfirmDialogRunnable(owner, msg));
		// The message was already formatted, so resetting here does not change it; with 20 sent,
		// 15 accepted and a bonus of 1500, those three numbers are shown and inviteCount becomes
		// 0.
		owner.inviteCount = 0;
	}
}
