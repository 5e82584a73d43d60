package com.telrorix.testdex;

import android.app.Activity;

/**
 * Card table scene with five slots. Every model access casts to CardRound, so the model must stay
 * the CardRound assigned in the constructor.
 */
public final class TableScene2 extends SlotSpriteScene implements TouchListener {
	public ItemCarousel items = new ItemCarousel();

	public TableScene2(CardGameActivity2 context) {
		super(context);

		// Carousel for cards played to the table. It is centered horizontally, with items 20 apart
		// horizontally and none vertically. This scene receives its touch events.
		items.startY = 160;
		items.centerX = GameSprites.screenWidth / 2;
		items.startX = 240.0F;
		items.spacingX = 20;
		items.spacingY = 0;
		items.setListener(this);
		model = new CardRound();
	}

	@Override
	protected final int getSlotCount() {
		return 5;
	}

	@Override
	public final SeatActor getCurrentSeat() {
		return ((CardRound) model).getLeader();
	}

	@Override
	public final SeatActor getSeat(int index) // if this seat does not exist,
												// may return null
	{
		// index must lie within players, and an empty seat yields null.
		return (CardActor) ((CardRound) model).players[index];
	}

	@Override
	public final int getGameType() {
		return PayoutRates.scaledUnitE(((CardRound) model).roundNumber, ((CardRound) model).stage);
	}

	@Override
	public final boolean applyTableUpdate(PacketReader packet) {
		if (!super.applyTableUpdate(packet))
			return false;

		if ((model.phase != 1) && (model.phase != 100)) {
			model.currentIndex = packet.readByte();
			((CardRound) model).freeTurn = (packet.readByte() == 1);

			((CardRound) model).turnCount = packet.readByte();
			((CardRound) model).passCount = packet.readByte();

			// -1 means no player; any other value indexes players.
			byte lastIndex = packet.readByte();
			((CardRound) model).previousPlayer = ((lastIndex == -1) ? null
					: (CardActor) ((CardRound) model).players[lastIndex]);

			byte currentIndex = packet.readByte();
			((CardRound) model).currentPlayer = ((currentIndex == -1) ? null
					: (CardActor) ((CardRound) model).players[currentIndex]);

			((CardRound) model).leaderIndex = packet.readByte(); // receive leader index
			// -1 means no leader; otherwise that seat gets announceSam(true).
			if (((CardRound) model).leaderIndex != -1) {
				int leaderIndex = ((CardRound) model).leaderIndex;
				((CardActor) ((CardRound) model).players[leaderIndex]).announceSam(true);
			}

			((CardRound) model).lastCards = new CardHand(); // clear last moves of seats
			byte cardCount = packet.readByte(); // receive last moves
			for (int j = 0; j < cardCount; j++)
				((CardRound) model).lastCards.add(Position.fromCode(packet.readByte()));

			((CardRound) model).candidateCards = ((CardRound) model).lastCards;

			// The remaining bytes are per-seat records of index, status and flags. The own seat's
			// record also has a card count followed by that many card codes. Reading continues
			// until the packet is exhausted.
			while (packet.hasMore()) // receive status of all players and their
										// hands
			{
				byte index = packet.readByte(); // player index

				((CardActor) ((CardRound) model).players[index]).setState4(packet.readByte()); // that
																								// player's
																								// status
				if (((CardActor) ((CardRound) model).players[index]).getState() == 1) {
					((CardActor) ((CardRound) model).players[index]).warnOneCardLeft();
				}

				byte flags = packet.readByte();
				if (index == model.selfIndex) // self avatar
				{
					int moveCount = packet.readByte();

					CardHand cards = new CardHand();

					for (int j = 0; j < moveCount; j++)
						cards.add(Position.fromCode(packet.readByte()));

					((CardRound) model).getLeader().setCards(cards);

					// Receiving the own hand shifts seat view 0 by 20 and marks it for animation
					// and a pending update.
					Actor slotView = seatViews[0];
					float trackY = seatViews[0].baseY;
					slotView.offsetY = 20.0F;
					slotView.baseY = trackY;
					slotView.animating = true;
					slotView.pendingUpdate = true;

					for (ToggleSprite sprite : ((CardRound) model).getLeader().moves)
						sprite.setAnimState(1);

					((CardRound) model).getLeader().moves.startAndWait();
					((CardRound) model).getLeader().configureTable(this);
				}

				// A flags value of 1 shows the seat; any other value finishes its spawn.
				if (flags == 1)
					((CardActor) ((CardRound) model).players[index]).show();
				else
					((CardActor) ((CardRound) model).players[index]).finishSpawn();
			}

			// Played cards start at the moves origin of the seat at currentIndex, offset by (-37,
			// -52). That seat must exist whenever lastCards is not empty.
			int lastPlayerIndex = model.currentIndex;
			for (Position c : ((CardRound) model).lastCards) {
				ToggleSprite sprite = new ToggleSprite(c.row, c.column,
						((CardActor) ((CardRound) model).players[lastPlayerIndex]).moves.x - 37.0F,
						((CardActor) ((CardRound) model).players[lastPlayerIndex]).moves.y - 52.0F);
				// Appending at the end keeps the existing item order.
				int pos = items.size();
				items.attach(sprite);
				items.add(pos, sprite);
			}

			items.startAndWait();
			refreshLayout();
		}

		tableView.invalidate();
		return true;
	}

	/**
	 * Finishes every seated player whose status is not 2 and shows the score texts before
	 * resetRound clears the round.
	 */
	public final void resolveRound() {
		for (int index = 0; index < ((CardRound) model).playerCount; index++)
			if ((((CardRound) model).players[index] != null)
					&& (((CardActor) ((CardRound) model).players[index]).status != 2))
				((CardActor) ((CardRound) model).players[index]).finishSpawn();

		showDamageTexts();

		((CardRound) model).resetRound();
	}

	/**
	 * applyScoreChange runs first, so the texts show updated scores. A zero score gets no message.
	 * The score is grouped by the default locale, for example -12000 as "-12,000 $".
	 */
	private void showDamageTexts() {
		((CardRound) model).applyScoreChange();

		for (int index = 0; index < ((CardRound) model).playerCount; index++)
			if ((((CardRound) model).players[index] != null)
					&& (((CardActor) ((CardRound) model).players[index]).status != 2)) {
				if (((CardActor) ((CardRound) model).players[index]).score < 0) {
					SeatActor seat = (CardActor) ((CardRound) model).players[index];
					((Activity) GameSprites.activity).getResources();
					String text = "B\u1ecb ch\u1eb7t";
					seat.enqueueMessage(text + "\n"
							+ String.format("%,d", ((CardActor) ((CardRound) model).players[index]).score) + " $");
					seat.showNextMessage();
				} else if (((CardActor) ((CardRound) model).players[index]).score > 0) {
					SeatActor seat = (CardActor) ((CardRound) model).players[index];
					((Activity) GameSprites.activity).getResources();
					String text = "Ch\u1eb7t";
					seat.enqueueMessage(text + "\n+"
							+ String.format("%,d", ((CardActor) ((CardRound) model).players[index]).score) + " $");
					seat.showNextMessage();
				}
			}
	}

	@Override
	public final boolean selectUnit(int seatId, TicketList cardIds) {
		if (!super.selectUnit(seatId, cardIds))
			return false;

		resolveRound();

		// === Change table state ===

		model.currentIndex = seatId; // record last moves index

		// Every seated player whose status is not 2 is set to state 10.
		for (int index = 0; index < ((CardRound) model).playerCount; index++)
			// reset all seats
			if ((((CardRound) model).players[index] != null)
					&& (((CardRound) model).players[index].status != 2)) {
				((CardActor) ((CardRound) model).players[index]).setState4(10);
			}

		// === Change current seat state ===

		CardActor currentSeat = ((CardRound) model).getLeader();

		currentSeat.setHand(cardIds);

		for (ToggleSprite sprite : currentSeat.moves)
			sprite.setAnimState(1);

		currentSeat.moves.startAndWait();
		((CardRound) model).getLeader().configureTable(this);
		((CardRound) model).getLeader().startTimer(30.0F);

		// A 30-second limit, matching the leader's 30.0F timer.
		timer.start(30);

		model.phase = 2;
		tableView.invalidate();

		return true;
	}

	/**
	 * Sends one byte, 1 or 0, under opcode -38.
	 */
	public static void sendFlag(boolean isReady) {
		PacketReader writer = new PacketReader();
		writer.writeByte((byte) (isReady ? 1 : 0));
		Packet request = PacketFactory.createPacket(writer, -38);

		GameSocketClient.getInstance().sendRequest(request);
	}

	public final boolean selectUnit(int seatId, boolean isPass) {
		// In phases 1 and 100 no play is recorded. Opcode 59 is sent instead and false is
		// returned.
		if ((model.phase == 1) || (model.phase == 100)) {
			Packet request = PacketFactory.createPacket(new PacketReader(), 59);

			GameSocketClient.getInstance().sendRequest(request);

			return false;
		}

		if ((seatId == model.selfIndex) || isPass)
			prepareSelection();

		if (seatId == model.selfIndex)
			model.phase = 3;

		((CardRound) model).recordPlay(seatId, isPass);

		((CardActor) ((CardRound) model).players[seatId]).announceSam(isPass);

		// On a pass or once the round is over, every other active seat except the leader reveals
		// its cards. The phase becomes 4 and the timer stops.
		if (isPass || ((CardRound) model).isRoundOver()) {
			for (int index = 0; index < ((CardRound) model).playerCount; index++)
				if ((((CardRound) model).players[index] != null)
						&& (((CardActor) ((CardRound) model).players[index]).status != 2)
						&& (index != ((CardRound) model).leaderIndex)) {
					((CardActor) ((CardRound) model).players[index]).reveal(); // show cards
				}

			model.phase = 4;
			refreshLayout();

			timer.stop();
		}

		tableView.invalidate();
		return true;
	}

	@Override
	protected final void onRoundReset() {
		clearFlyingItems();
	}

	public static void openListScreen() {
		CardHand selectedIds = new CardHand();
		PacketFactory2.openList(selectedIds);
	}

	/**
	 * The packet holds the last player's index (-1 for none), then records of seat index, count
	 * and card codes until it ends. The own seat's record is read but not applied.
	 */
	public final void readRoundUpdate(PacketReader data) {
		super.clearSlots();
		byte lastIndex = data.readByte();

		while (data.hasMore()) {
			byte index = data.readByte();
			byte cardCount = data.readByte();
			CardHand cards = new CardHand();
			for (int cardIndex = 0; cardIndex < cardCount; cardIndex++) {
				cards.add(Position.fromCode(data.readByte()));
			}

			if (index != model.selfIndex) {
				((CardActor) ((CardRound) model).players[index]).hand = cards;
				for (Position c : cards)
					((CardActor) ((CardRound) model).players[index]).moves.addMove(c.row, c.column);

				((CardActor) ((CardRound) model).players[index]).moves.commit();
			}
		}

		showDamageTexts();

		// An idle current player receives the score with the last player as winner (null for -1),
		// then the bonus, and is set to state 13 if a leader exists, else 10. Otherwise the
		// current player is penalized and the leader is set to 12. On that path leaderIndex must
		// not be -1.
		if (((CardRound) model).getCurrentPlayer().isIdle()) {
			CardActor winner = (lastIndex == -1) ? null : (CardActor) ((CardRound) model).players[lastIndex];
			CardActor current = ((CardRound) model).getCurrentPlayer();

			((CardRound) model).distributeScore(current, winner);
			showStatusText("", "");

			((CardRound) model).distributeBonus(current); // Distribute
															// bonus
			((Activity) GameSprites.activity).getResources();
			String text = "Th\u1ed1i";
			showStatusText(text, "");

			if (((CardRound) model).leaderIndex != -1)
				((CardRound) model).getCurrentPlayer().setStateCode(13);
			else
				((CardRound) model).getCurrentPlayer().setStateCode(10);
		} else {
			CardActor loser = ((CardRound) model).getCurrentPlayer();
			((CardRound) model).applyPenalty(loser);

			showStatusText("", "");

			CardActor leader = (CardActor) ((CardRound) model).players[((CardRound) model).leaderIndex];

			leader.setStateCode(12);
		}

		// getSeat may return null for empty seats.
		for (int index = 0; index < 4; index++) {
			if (getSeat(index) != null)
				getSeat(index).reveal();
		}

		model.phase = 100;
		tableView.invalidate();
	}

	/**
	 * Non-empty prefixes get a trailing newline. Negative scores use statusInfo, positive scores
	 * use moneyInfo plus "+", and zero gets nothing.
	 */
	public final void showStatusText(String statusInfo, String moneyInfo) {
		if (statusInfo != "")
			statusInfo += "\n";

		if (moneyInfo != "")
			moneyInfo += "\n";

		for (int index = 0; index < ((CardRound) model).playerCount; index++)
			if ((((CardRound) model).players[index] != null)
					&& (((CardActor) ((CardRound) model).players[index]).status != 2)) {
				if (((CardActor) ((CardRound) model).players[index]).score < 0) {
					SeatActor seat = (CardActor) ((CardRound) model).players[index];
					seat.enqueueMessage(statusInfo
							+ String.format("%,d", ((CardActor) ((CardRound) model).players[index]).score) + " $");
					seat.showNextMessage();
				} else if (((CardActor) ((CardRound) model).players[index]).score > 0) {
					SeatActor seat = (CardActor) ((CardRound) model).players[index];
					seat.enqueueMessage(moneyInfo + "+"
							+ String.format("%,d", ((CardActor) ((CardRound) model).players[index]).score) + " $");
					seat.showNextMessage();
				}
			}
	}

	/**
	 * Steps with nextTurnFrom toward a player whose cards are not revealed. At most ten candidates
	 * are checked. On giving up, currentIndex has advanced eleven times and the view is redrawn.
	 */
	public final void advanceTurn() {
		int index = 0;
		boolean found;

		while (true) // look for the next player whose cards are not revealed
		{
			model.currentIndex = ((CardRound) model).nextTurnFrom(model.currentIndex);

			if (++index > 10) {
				found = false;
				break;
			}

			if (!((CardRound) model).getCurrentPlayer().isRevealed()) {
				found = true;
				break;
			}
		}

		if (!found)
			tableView.redraw();
	}

	public final void clearFlyingItems() {
		if (items.size() == 0)
			return;

		// The refresher runs on the carousel's listener and is awaited before the carousel is
		// emptied from the front.
		BetListRefresher task = new BetListRefresher(items);
		GameUtils.runAndWait(items.seatListener, task);

		while (!items.isEmpty())
			items.remove(0);
	}

	@Override
	public final boolean onConfirm(ToggleSprite sprite, GameEvent event) {
		// Type 0 enables interaction only in phase 4 on the own turn. Type 1 adds the sprite to
		// the leader's moves and type 2 removes it. The method always returns true.
		switch (event.getType()) {
		case 0:
			if (!interactive && (model.phase == 4)
					&& (model.currentIndex == model.selfIndex)) {
				interactive = true;
			}
			break;
		case 1:
			((CardRound) model).getLeader().moves.addSprite(sprite);
			break;
		case 2:
			((CardRound) model).getLeader().moves.removeSprite(sprite);
			break;
		default:
			break;
		}

		return true;
	}
}
