package com.telrorix.testdex;

final class ResetTask2 implements Runnable {
	final GameScene owner;
	ResetTask2(final GameScene owner) {
		this.owner = owner;
	}

	public final void run() {
		// When run, this calls the seat back through its game activity (BaseGameActivity.onAction).
		this.owner.callback.onAction();
	}
}
