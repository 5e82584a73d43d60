package com.telrorix.testdex;

/**
 * Joins a random room at the chosen stake: the random room type's ordinal and the money.
 */
final class RandomRoomListener implements ChooseMoneyPopup.OnMoneySelectedListener {
	final SpecialGameActivity activity;

	RandomRoomListener(SpecialGameActivity hostActivity) {
		activity = hostActivity;
	}

	@Override
	public void onMoneySelected(int money) {
		activity.postRunnable(new RandomJoinTask(money));
	}

	/**
	 * Sends -14 as JoinRoomTask does, with the stake after the room type byte.
	 */
	static final class RandomJoinTask implements Runnable {
		private final int money;

		RandomJoinTask(int money) {
			this.money = money;
		}

		@Override
		public void run() {
			PacketReader reader = new PacketReader();
			reader.writeByte((byte) RoomType.RANDOM.ordinal());
			reader.writeInt(money);
			GameSocketClient.getInstance().sendRequest(PacketFactory.create(reader, -14));
		}
	}
}
