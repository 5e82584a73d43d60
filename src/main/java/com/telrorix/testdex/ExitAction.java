package com.telrorix.testdex;

/**
 * The confirmed leave of the football screen, run on the UI thread: back handling without the
 * question about the chosen bets.
 */
final class ExitAction implements Runnable {
	final ExitDialogListener owner;

	ExitAction(ExitDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		HostActivity.superBackPressed(owner.owner);
	}
}
