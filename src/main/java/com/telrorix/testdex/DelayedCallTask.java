package com.telrorix.testdex;

/**
 * Lets a delayed run call back onDelayElapsed on the owning screen.
 */
final class DelayedCallTask implements Runnable {
	final LevelScreen owner;

	DelayedCallTask(LevelScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.onDelayElapsed();
	}
}
