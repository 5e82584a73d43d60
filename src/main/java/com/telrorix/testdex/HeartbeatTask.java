/*
 * Runnable that sends a command -88 packet with no payload, then reschedules the owner's task
 * after the connect timeout.
 */
package com.telrorix.testdex;

import java.util.concurrent.TimeUnit;

final class HeartbeatTask implements Runnable {
	final HeartbeatOwner owner;

	HeartbeatTask(HeartbeatOwner owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		Packet2 request = PacketFactory.create(null, -88);
		GameSocketClient.getInstance().sendRequest(request);

		// Cancelling with false lets a running task finish, and only the new future is kept.
		if (owner.future != null) {
			owner.future.cancel(false);
		}
		owner.future = null;
		owner.future = ExecutorHolder2.getExecutor().schedule(owner.task, AppConstants.connectTimeout, TimeUnit.MILLISECONDS);
	}
}
