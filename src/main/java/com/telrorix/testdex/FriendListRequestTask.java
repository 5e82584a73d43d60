/*
 * Sends command 89 with an empty payload through the shared socket client; the friend tab queues
 * it on each click.
 */
package com.telrorix.testdex;

final class FriendListRequestTask implements Runnable {
	final FriendTabClickListener owner;
	FriendListRequestTask(FriendTabClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		Packet2 pk2 = PacketFactory.create(new PacketReader(), 89);
			GameSocketClient.getInstance().sendRequest(pk2);
	}
}
