package com.telrorix.testdex;

final class RefreshTask3 implements Runnable {
	final DialogResultListener3 owner;
	RefreshTask3(final DialogResultListener3 owner) {
		this.owner = owner;
	}

	/**
	 * Refreshes using the dialogs of the activity behind the owning listener.
	 */
	public final void run() {
		PacketFactory2.refresh(BaseGameActivity.getDialogs(this.owner.owner));
	}
}
