package com.telrorix.testdex;

final class RefreshTask3 implements Runnable {
	final LeaveTableConfirmListener owner;
	RefreshTask3(final LeaveTableConfirmListener owner) {
		this.owner = owner;
	}

	/**
	 * Sends the leave request (opcode 8) with the activity's active-bet flag.
	 */
	public final void run() {
		PacketFactory2.sendBool(this.owner.owner.hasActiveBet());
	}
}
