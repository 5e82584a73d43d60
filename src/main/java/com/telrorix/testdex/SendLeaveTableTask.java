package com.telrorix.testdex;

final class SendLeaveTableTask implements Runnable {
	final LeaveTableConfirmListener owner;
	SendLeaveTableTask(final LeaveTableConfirmListener owner) {
		this.owner = owner;
	}

	/**
	 * Sends the leave request (opcode 8) with the activity's active-bet flag.
	 */
	public final void run() {
		PacketFactory2.sendBool(this.owner.owner.hasActiveBet());
	}
}
