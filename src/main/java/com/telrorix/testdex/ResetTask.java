/*
 * Runnable that sends the boolean false through PacketFactory2.sendBool when run.
 */
package com.telrorix.testdex;

final class ResetTask implements Runnable {
	final BaseGameActivity activity;

	ResetTask(BaseGameActivity hostActivity) {
		activity = hostActivity;
	}

	@Override
	public void run() {
		PacketFactory2.sendBool(false);
	}
}
