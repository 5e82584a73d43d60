package com.telrorix.testdex;

final class RefreshTask3 implements Runnable {
	final DialogResultListener3 owner;
	RefreshTask3(final DialogResultListener3 owner) {
		this.owner = owner;
	}

	/**
	 * Sends the leave request (opcode 8) with the activity's active-bet flag.
	 */
	public final void run() {
		PacketFactory2.sendBool(this.owner.owner.hasActiveBet());
	}
}
