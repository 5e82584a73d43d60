package com.telrorix.testdex;

final class ResetTask2 implements Runnable {
	final GameScene owner;
	ResetTask2(final GameScene owner) {
		this.owner = owner;
	}

	public final void run() {
		// When run, this only reloads sounds through the scene's game activity.
		this.owner.gameActivity.loadSounds();
	}
}
