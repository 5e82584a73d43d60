/*
 * Runnable that calls onDelayElapsed on the RoomController given at construction.
 */
package com.telrorix.testdex;

final class DelayedCallTask implements Runnable {
	final RoomController owner;

	DelayedCallTask(RoomController owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.onDelayElapsed();
	}
}
