package com.telrorix.testdex;

// Runnable that sends the request for the owner's category
final class ReturnToLobbyRunnable implements Runnable {
	final LeaderboardActivity2 owner;

	ReturnToLobbyRunnable(LeaderboardActivity2 owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Always requests tab 2, which matches prev being marked selected at start.
		PacketFactory2.sendBetMode(this.owner.category, (byte) 2);
	}
}
