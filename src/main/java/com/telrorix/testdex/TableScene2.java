/*
 * Drives a five-seat card table scene. It rebuilds state from server table snapshots, starts a
 * round when cards are dealt, records plays and passes, and settles scores when the round ends.
 * Server data comes as PacketReader byte streams, read in a fixed order straight into the shared
 * tableModel. The phase becomes 2 on dealing, 3 after the own play, 4 when a pass or a finished
 * round closes play, and 100 after settlement. In phases 1 and 100, snapshots skip the round
 * fields and selectUnit only sends a command 59 request.
 */
package com.telrorix.testdex;

import android.app.Activity;

/**
 * Card table scene with five slots. Every tableModel access casts to CardRound, so the tableModel must stay
 * the CardRound assigned in the constructor.
 */
public final class TableScene2 extends SlotSpriteScene implements TouchListener {
	/**
	 * Sprites for the last played cards, 160 wide with 20 spacing, centred horizontally at y 240.
	 * This scene receives their touch events.
	 */
	public SpriteList items = new SpriteList();

	public TableScene2(CardGameActivity2 context) {
		super(context);

		items.itemWidth = 160;
		items.centerX = GameEngine.screenWidth / 2;
		items.centerY = 240.0F;
		items.spacingX = 20;
		items.spacingY = 0;
		items.setListener(this);
		tableModel = new CardRound();
	}

	@Override
	protected final int getPlayerCount() {
		return 5;
	}

	@Override
	public final CardActor getCurrentSeat() {
		return ((CardRound) tableModel).getLeader();
	}

	@Override
	public final CardActor getSeat(int index) // if this seat does not exist,
												// may return null
	{
		return (CardActor) ((CardRound) tableModel).slots[index];
	}

	@Override
	public final int getGameType() {
		return PayoutRates.scaledUnitE(((CardRound) tableModel).turnCounter, ((CardRound) tableModel).activeCount);
	}

	@Override
	public final boolean applyTableUpdate(PacketReader packet) {
		// The base class reads the shared header first, and a false result stops this snapshot
		// here too.
		if (!super.applyTableUpdate(packet))
			return false;

		// The round state follows in this exact order: current index, free-turn flag, turn and
		// pass counts, previous, current and leader seat indexes, the last played cards, then
		// per-seat records until the reader is empty.
		if ((tableModel.phase != 1) && (tableModel.phase != 100)) {
			tableModel.currentIndex = packet.readByte();
			((CardRound) tableModel).freeTurn = (packet.readByte() == 1);

			((CardRound) tableModel).turnCount = packet.readByte();
			((CardRound) tableModel).passCount = packet.readByte();

			// A value of -1 means no seat, and any other value indexes slots directly.
			byte lastIndex = packet.readByte();
			((CardRound) tableModel).previousPlayer = ((lastIndex == -1) ? null
					: (SamScene) ((CardRound) tableModel).slots[lastIndex]);

			byte currentIndex = packet.readByte();
			((CardRound) tableModel).currentPlayer = ((currentIndex == -1) ? null
					: (SamScene) ((CardRound) tableModel).slots[currentIndex]);

			((CardRound) tableModel).leaderIndex = packet.readByte(); // receive leader index
			// A leader seat, if there is one, replays its announcement.
			if (((CardRound) tableModel).leaderIndex != -1) {
				int leaderIndex = ((CardRound) tableModel).leaderIndex;
				((SamScene) ((CardRound) tableModel).slots[leaderIndex]).announceSam(true);
			}

			((CardRound) tableModel).lastCards = new CardHand(); // clear last moves of seats
			// A count byte is followed by that many card codes. The same hand object then becomes
			// candidateCards, so both fields share it.
			byte cardCount = packet.readByte(); // receive last moves
			for (int j = 0; j < cardCount; j++)
				((CardRound) tableModel).lastCards.add(Card.fromCode(packet.readByte()));

			((CardRound) tableModel).candidateCards = ((CardRound) tableModel).lastCards;

			while (packet.hasMore()) // receive status of all players and their
										// hands
			{
				// Each record holds a seat index, a state byte and a flags byte, and only the own
				// seat's record adds a card count and card codes.
				byte index = packet.readByte(); // player index

				((SamScene) ((CardRound) tableModel).slots[index]).setState4(packet.readByte()); // that
																								// player's
																								// status
				if (((SamScene) ((CardRound) tableModel).slots[index]).getState() == 1) {
					((SamScene) ((CardRound) tableModel).slots[index]).warnOneCardLeft();
				}

				byte flags = packet.readByte();
				// Only the own seat's record carries a hand, so reading one for any other seat
				// would shift every later field.
				if (index == tableModel.selectedIndex) // self avatar
				{
					int moveCount = packet.readByte();

					CardHand cards = new CardHand();

					for (int j = 0; j < moveCount; j++)
						cards.add(Card.fromCode(packet.readByte()));

					((CardRound) tableModel).getLeader().setHand(cards);

					// Receiving the own hand moves seat view 0 to x 20, its y kept.
					Actor slotView = seatViews[0];
					float trackY = seatViews[0].y;
					slotView.x = 20.0F;
					slotView.y = trackY;

					// Cards are set to phase 1 before the hand animation starts and is waited on,
					// and only then is the table configured.
					for (ToggleSprite sprite : ((CardRound) tableModel).getLeader().moves)
						sprite.setPhase(1);

					((CardRound) tableModel).getLeader().moves.startAndWait();
					((CardRound) tableModel).getLeader().configureTable(this);
				}

				// Flag 1 shows the seat, and any other value finishes its spawn.
				if (flags == 1)
					((SamScene) ((CardRound) tableModel).slots[index]).show();
				else
					((SamScene) ((CardRound) tableModel).slots[index]).finishSpawn();
			}

			// When lastCards is not empty, currentIndex must name an occupied CardActor slot. Each
			// sprite starts at that seat's hand centre minus 37 in x and 52 in y.
			int lastPlayerIndex = tableModel.currentIndex;
			for (Card c : ((CardRound) tableModel).lastCards) {
				ToggleSprite sprite = new ToggleSprite(c.row, c.column,
						((CardActor) ((CardRound) tableModel).slots[lastPlayerIndex]).moves.centerX - 37.0F,
						((CardActor) ((CardRound) tableModel).slots[lastPlayerIndex]).moves.centerY - 52.0F);
				// The seat layout is set on each sprite before it is appended at the current end.
				int pos = items.size();
				items.configureSeat(sprite);
				items.add(pos, sprite);
			}

			// All sprites animate and are waited on before the overlay shows.
			items.startAndWait();
			showOverlay();
		}

		// The dialog refresh runs for every applied snapshot, including those in phases 1 and 100.
		tableView.showDialog();
		return true;
	}

	/**
	 * Finishes the spawn of each occupied seat not in state 2 and shows the score changes, then
	 * resets the round. The score display runs before resetRound.
	 */
	public final void resolveRound() {
		for (int index = 0; index < ((CardRound) tableModel).capacity; index++)
			if ((((CardRound) tableModel).slots[index] != null)
					&& (((CardActor) ((CardRound) tableModel).slots[index]).state != 2))
				((SamScene) ((CardRound) tableModel).slots[index]).finishSpawn();

		showDamageTexts();

		((CardRound) tableModel).resetRound();
	}

	/**
	 * Applies the round's score change, then queues a money line for each occupied seat not in
	 * state 2. A negative total gets one fixed label and the signed amount, a positive total
	 * another label and a plus sign, and a zero total gets nothing. With a total of 1500 in a
	 * locale that groups with commas, the line ends "+1,500 $".
	 */
	private void showDamageTexts() {
		((CardRound) tableModel).applyScoreChange();

		for (int index = 0; index < ((CardRound) tableModel).capacity; index++)
			if ((((CardRound) tableModel).slots[index] != null)
					&& (((CardActor) ((CardRound) tableModel).slots[index]).state != 2)) {
				if (((CardActor) ((CardRound) tableModel).slots[index]).totalScore < 0) {
					CardActor seat = (CardActor) ((CardRound) tableModel).slots[index];
					((Activity) GameEngine.activity).getResources();
					String text = "B\u1ecb ch\u1eb7t";
					seat.enqueueMessage(text + "\n"
							+ String.format("%,d", ((CardActor) ((CardRound) tableModel).slots[index]).totalScore) + " $");
					seat.showNextMessage();
				} else if (((CardActor) ((CardRound) tableModel).slots[index]).totalScore > 0) {
					CardActor seat = (CardActor) ((CardRound) tableModel).slots[index];
					((Activity) GameEngine.activity).getResources();
					String text = "Ch\u1eb7t";
					seat.enqueueMessage(text + "\n+"
							+ String.format("%,d", ((CardActor) ((CardRound) tableModel).slots[index]).totalScore) + " $");
					seat.showNextMessage();
				}
			}
	}

	@Override
	public final boolean startCountdown(int seatId, TicketList cardIds) {
		// The base checks run first, and a false result leaves the round unstarted.
		if (!super.startCountdown(seatId, cardIds))
			return false;

		// The previous round is settled and reset before the new hand is applied.
		resolveRound();

		// === Change table state ===

		tableModel.currentIndex = seatId; // record last moves index

		// Seats in state 2 are skipped here, as in every other seat loop in this class.
		for (int index = 0; index < ((CardRound) tableModel).capacity; index++)
			// reset all seats
			if ((((CardRound) tableModel).slots[index] != null)
					&& (((CardRound) tableModel).slots[index].state != 2)) {
				((SamScene) ((CardRound) tableModel).slots[index]).setState4(10);
			}

		// === Change current seat state ===

		CardActor currentSeat = ((CardRound) tableModel).getLeader();

		// The dealt cards become the leader's hand. Its sprites animate in phase 1, and the call
		// waits before the table is configured.
		currentSeat.setHand(cardIds);

		for (ToggleSprite sprite : currentSeat.moves)
			sprite.setPhase(1);

		currentSeat.moves.startAndWait();
		((CardRound) tableModel).getLeader().configureTable(this);
		((CardRound) tableModel).getLeader().startTimer(30.0F);

		// The leader's timer and viewController are both started with 30.
		viewController.start(30);

		tableModel.phase = 2;
		tableView.showDialog();

		return true;
	}

	/**
	 * Sends command -38 with one byte: 1 when ready, 0 otherwise.
	 */
	public static void sendFlag(boolean isReady) {
		PacketReader writer = new PacketReader();
		writer.writeByte((byte) (isReady ? 1 : 0));
		Packet request = PacketFactory.create(writer, -38);

		GameSocketClient.getInstance().sendRequest(request);
	}

	/**
	 * Applies one seat's play or pass. Seats are refreshed when the seat is the own one or when it
	 * passed. A pass or a finished round reveals every other active seat, moves play to phase 4
	 * and stops viewController.
	 */
	public final boolean selectUnit(int seatId, boolean isPass) {
		if ((tableModel.phase == 1) || (tableModel.phase == 100)) {
			Packet request = PacketFactory.create(new PacketReader(), 59);

			GameSocketClient.getInstance().sendRequest(request);

			return false;
		}

		if ((seatId == tableModel.selectedIndex) || isPass)
			refreshSeats();

		if (seatId == tableModel.selectedIndex)
			tableModel.phase = 3;

		((CardRound) tableModel).recordPlay(seatId, isPass);

		((SamScene) ((CardRound) tableModel).slots[seatId]).announceSam(isPass);

		// isRoundOver is checked after recordPlay, so it already counts this play.
		if (isPass || ((CardRound) tableModel).isRoundOver()) {
			// The leader seat keeps its cards hidden.
			for (int index = 0; index < ((CardRound) tableModel).capacity; index++)
				if ((((CardRound) tableModel).slots[index] != null)
						&& (((CardActor) ((CardRound) tableModel).slots[index]).state != 2)
						&& (index != ((CardRound) tableModel).leaderIndex)) {
					((CardActor) ((CardRound) tableModel).slots[index]).reveal(); // show cards
				}

			tableModel.phase = 4;
			showOverlay();

			viewController.stop();
		}

		tableView.showDialog();
		return true;
	}

	@Override
	protected final void onRoundReset() {
		clearFlyingItems();
	}

	/**
	 * Sends an empty card list through sendTicketList.
	 */
	public static void openListScreen() {
		CardHand selectedIds = new CardHand();
		PacketFactory2.sendTicketList(selectedIds);
	}

	/**
	 * Settles a finished round after cancelling the countdown. It reads a last-seat byte, then
	 * records of seat index, card count and card codes until the reader is empty. Other seats'
	 * hands are replaced and animated, while the own seat's cards are read and skipped.
	 */
	public final void readRoundUpdate(PacketReader data) {
		super.cancelCountdown();
		byte lastIndex = data.readByte();

		while (data.hasMore()) {
			byte index = data.readByte();
			byte cardCount = data.readByte();
			CardHand cards = new CardHand();
			for (int cardIndex = 0; cardIndex < cardCount; cardIndex++) {
				cards.add(Card.fromCode(data.readByte()));
			}

			if (index != tableModel.selectedIndex) {
				((CardActor) ((CardRound) tableModel).slots[index]).hand = cards;
				for (Card c : cards)
					((CardActor) ((CardRound) tableModel).slots[index]).moves.addSeat(c.row, c.column);

				((CardActor) ((CardRound) tableModel).slots[index]).moves.start();
			}
		}

		showDamageTexts();

		// An idle current player splits the score with the last seat, or with no seat when that
		// byte is -1. It then gets a bonus and animation 13 if a leader exists, else 10. Otherwise
		// the current player is penalised and the leader plays animation 12, so leaderIndex must
		// then name a seat.
		if (((CardRound) tableModel).getCurrentPlayer().isIdle()) {
			SamScene winner = (lastIndex == -1) ? null : (SamScene) ((CardRound) tableModel).slots[lastIndex];
			SamScene current = ((CardRound) tableModel).getCurrentPlayer();

			((CardRound) tableModel).distributeScore(current, winner);
			showStatusText("", "");

			((CardRound) tableModel).distributeBonus(current); // Distribute
															// bonus
			((Activity) GameEngine.activity).getResources();
			String text = "Th\u1ed1i";
			showStatusText(text, "");

			if (((CardRound) tableModel).leaderIndex != -1)
				((CardRound) tableModel).getCurrentPlayer().playAnimation(13);
			else
				((CardRound) tableModel).getCurrentPlayer().playAnimation(10);
		} else {
			SamScene loser = ((CardRound) tableModel).getCurrentPlayer();
			((CardRound) tableModel).applyPenalty(loser);

			showStatusText("", "");

			CardActor leader = (CardActor) ((CardRound) tableModel).slots[((CardRound) tableModel).leaderIndex];

			leader.playAnimation(12);
		}

		for (int index = 0; index < 4; index++) {
			// getSeat returns null for an empty slot, hence the check.
			if (getSeat(index) != null)
				((SamScene) getSeat(index)).finishSpawn();
		}

		// Phase 100 makes later snapshots skip the round fields.
		tableModel.phase = 100;
		tableView.showDialog();
	}

	/**
	 * Queues each active seat's total with a prefix: statusInfo for a negative total, and
	 * moneyInfo followed by a plus sign for a positive one. With the ("", "") arguments passed in
	 * this class, a line shows only the signed amount.
	 */
	public final void showStatusText(String statusInfo, String moneyInfo) {
		if (statusInfo != "")
			statusInfo += "\n";

		if (moneyInfo != "")
			moneyInfo += "\n";

		for (int index = 0; index < ((CardRound) tableModel).capacity; index++)
			if ((((CardRound) tableModel).slots[index] != null)
					&& (((CardActor) ((CardRound) tableModel).slots[index]).state != 2)) {
				if (((CardActor) ((CardRound) tableModel).slots[index]).totalScore < 0) {
					CardActor seat = (CardActor) ((CardRound) tableModel).slots[index];
					seat.enqueueMessage(statusInfo
							+ String.format("%,d", ((CardActor) ((CardRound) tableModel).slots[index]).totalScore) + " $");
					seat.showNextMessage();
				} else if (((CardActor) ((CardRound) tableModel).slots[index]).totalScore > 0) {
					CardActor seat = (CardActor) ((CardRound) tableModel).slots[index];
					seat.enqueueMessage(moneyInfo + "+"
							+ String.format("%,d", ((CardActor) ((CardRound) tableModel).slots[index]).totalScore) + " $");
					seat.showNextMessage();
				}
			}
	}

	/**
	 * Steps currentIndex through nextSeat until the current player is not revealed. After ten
	 * checked seats it advances once more, stops on that unchecked seat and refreshes the dialog.
	 * A successful search does not refresh the dialog.
	 */
	public final void advanceTurn() {
		int index = 0;
		boolean found;

		while (true) // look for the next player whose cards are not revealed
		{
			tableModel.currentIndex = ((CardRound) tableModel).nextSeat(tableModel.currentIndex);

			if (++index > 10) {
				found = false;
				break;
			}

			if (!((CardRound) tableModel).getCurrentPlayer().isRevealed()) {
				found = true;
				break;
			}
		}

		if (!found)
			tableView.showDialog();
	}

	/**
	 * Returns at once on an empty list. Otherwise it runs a BetListRefresher over items through
	 * runAndWait on the seat listener, then removes the sprites from the front one by one.
	 */
	public final void clearFlyingItems() {
		if (items.size() == 0)
			return;

		BetListRefresher task = new BetListRefresher(items);
		GameUtils.runAndWait(items.seatListener, task);

		while (!items.isEmpty())
			items.remove(0);
	}

	@Override
	public final boolean onConfirm(ToggleSprite sprite, GameEvent event) {
		// Type 0 enables interaction only in phase 4 on the own turn. Type 1 (release) drops a
		// dragged card into the leader's hand and type 2 (move) makes room for it. Always true.
		switch (event.getType()) {
		case 0:
			if (!interactive && (tableModel.phase == 4)
					&& (tableModel.currentIndex == tableModel.selectedIndex)) {
				interactive = true;
			}
			break;
		case 1:
			((CardRound) tableModel).getLeader().moves.dropItem(sprite);
			break;
		case 2:
			((CardRound) tableModel).getLeader().moves.rearrangeAround(sprite);
			break;
		default:
			break;
		}

		return true;
	}
}
