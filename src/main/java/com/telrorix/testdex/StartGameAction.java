package com.telrorix.testdex;

import android.content.Context;

// Callback for start game button
final class StartGameAction implements ActionCallback2 {
	final BaseGameActivity owner;

	StartGameAction(BaseGameActivity owner) {
		this.owner = owner;
	}

	/**
	 * Checks run in order: money, readiness, then player count. The first one that fails shows its
	 * toast, and nothing is sent.
	 */
	@Override
	public final void onAction() {
		// Check if player has enough money to start
		if (!this.owner.isTableReady()) {
			BaseGameActivity activity = this.owner;
			activity.getResources();
			Toaster.showToast(activity, "Bạn không có đủ tiền");
			return;
		}

		// Check if table is ready (all players are ready)
		TableScreen game = this.owner.game;
		if (!game.tableModel.noneFinished()) {
			Context context = GameEngine.activity;
			GameEngine.activity.getResources();
			Toaster.showToast(context, "Còn người chơi trong bàn chưa sẵn sàng");
			return;
		}

		// Need at least 2 players
		// Count active players
		PlayerSlots table = game.tableModel;
		int activePlayers = 0;
		// Counts non-null slots up to capacity. For example, two occupied seats out of four gives
		// 2, which passes.
		for (int i = 0; i < table.capacity; i++) {
			if (table.slots[i] != null) {
				activePlayers++;
			}
		}

		boolean hasEnoughPlayers = activePlayers > 1;
		if (!hasEnoughPlayers) {
			game.tableView.showLoading();
			Context context = GameEngine.activity;
			GameEngine.activity.getResources();
			Toaster.showToast(context, "Hãy mời thêm người chơi để bắt đầu");
			return;
		}

		// All checks passed - send start game packet
		PacketReader reader = new PacketReader();
		// Command 25 is sent with an empty body.
		Packet2 packet = PacketFactory.create(reader, 25);
		GameSocketClient.getInstance().sendRequest(packet);
	}
}
