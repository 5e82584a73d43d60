/*
 * Runnable that, when run, sends the boolean given at construction through
 * PacketFactory2.sendBool.
 */
package com.telrorix.testdex;

final class SetFlagTask implements Runnable {
	final BaseGameActivity owner;
	private final boolean enabled;
	SetFlagTask(final BaseGameActivity owner, final boolean enabled) {
		this.owner = owner;
		this.enabled = enabled;
	}

	public final void run() {
		PacketFactory2.sendBool(this.enabled);
	}
}
