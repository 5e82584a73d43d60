/*
 * Drives a card table on top of SlotSpriteScene, with the shared tableModel cast to BoardColumns
 * throughout. Server data comes in through applyTableUpdate and startCountdown, which rebuild each
 * seat's GameBoardLayer. Touch events reach onConfirm, which picks a target meld group through
 * selectSlot and sends moves or discards through PacketFactory2. selectedSlot and selectedIndex
 * hold that target between events. startCountdown sets phase 3 and enables touch, and onConfirm
 * only hit-tests targets in that phase. cancelCountdown closes the round by ranking seats, moving
 * scores and disabling the current column.
 */
package com.telrorix.testdex;

import java.util.Iterator;
import java.util.List;

public final class RoomController extends SlotSpriteScene implements TouchListener {
	/**
	 * Group level, compared with ToggleSprite.level, chosen inside the target seat's meld row; it
	 * only matters while selectedSlot is 0 or more.
	 */
	private int selectedIndex;
	/**
	 * Seat whose meld row (thirdRow) is the current drop target; -1 means no target, which
	 * onConfirm and selectSlot(-1, 0) restore.
	 */
	private int selectedSlot = -1;

	@Override
	public final CardActor getCurrentSeat() {
		return ((BoardColumns)this.tableModel).getCurrentColumn();
	}

	@Override
	public final CardActor getSeat(int seat) {
		// No bounds check, so seat must be a valid index into slots; an empty seat yields null,
		// which resetTable tests for.
		return (GameBoardLayer)((BoardColumns)this.tableModel).slots[seat];
	}

	public RoomController(CardGameActivity3 activity) {
		super(activity);
		this.tableModel = new BoardColumns();
	}
	@Override
	protected final int getPlayerCount() {
		return 0;
	}
	@Override
	public final void resetTable() {
		super.resetTable();
		// Refreshes only the first four seats, whatever the model's capacity, and skips empty
		// ones.
		for (int slot = 0; slot < 4; slot++) {
			if (getSeat(slot) != null)
				getSeat(slot).updateLabels();
		}
	}
	@Override
	public final int getGameType() {
		PlayerSlots state = (BoardColumns)this.tableModel;
		return ScoreCalculator.penaltyBPositive(state.turnCounter, state.activeCount);
	}

	@Override
	public final boolean applyTableUpdate(PacketReader reader) {
		// The base class reads the common header first; a false result leaves the rest unread and
		// skips the dialog refresh.
		if (!super.applyTableUpdate(reader))
			return false;

		PlayerSlots state = this.tableModel;
		// Phases 1 and 100 carry no board body, so only the dialog is refreshed.
		if ((state.phase != 1) && (state.phase != 100)) {
			// Reads must keep this order: current seat, column, row and selected card, then
			// per-seat records until the reader is empty.
			byte currentIndex = reader.readByte();
			this.tableModel.currentIndex = currentIndex;

			byte column = reader.readByte();
			((BoardColumns)this.tableModel).column = column;

			((BoardColumns)this.tableModel).row = reader.readByte();

			((BoardColumns)this.tableModel).selected = Card.fromCode(reader.readByte());
			// Each record holds a seat byte, added cards, row cards each with a kind byte, extra
			// cards only when there are no row cards, and a hand list only for the model's
			// selectedIndex seat. For example, another seat with one added card and no row cards
			// reads slot, 1, code, 0, then the extra count and codes.
			while (reader.hasMore()) {
				byte slot = reader.readByte();

				SetCombinationFinder added = new SetCombinationFinder();
				byte count = reader.readByte();
				for (int i = 0; i < count; i++) {
					added.add(Card.fromCode(reader.readByte()));
				}

				SetCombinationFinder rowCards = new SetCombinationFinder();
				byte rowCount = reader.readByte();
				for (int i = 0; i < rowCount; i++) {
					Card card = Card.fromCode(reader.readByte());
					// Unlike the other lists, each row card's code is followed by its kind byte.
					card.kind = reader.readByte();
					rowCards.add(card);
				}

				SetCombinationFinder extraCards = new SetCombinationFinder();
				// Extra cards are only sent when the record has no row cards; otherwise the list
				// stays empty.
				if (rowCount == 0) {
					byte extraCount = reader.readByte();
					for (int i = 0; i < extraCount; i++) {
						extraCards.add(Card.fromCode(reader.readByte()));
					}
				}

				// The model's selectedIndex seat gets a full rebuild from its hand list; other
				// seats only get cards appended.
				if (slot == ((BoardColumns)this.tableModel).selectedIndex) {
					SetCombinationFinder fromCards = new SetCombinationFinder();
					byte extraCount = reader.readByte();
					for (int i = 0; i < extraCount; i++) {
						fromCards.add(Card.fromCode(reader.readByte()));
					}

					GameBoardLayer room = ((BoardColumns)this.tableModel).getCurrentColumn();
					room.anchorX = 50.0F;
					room.reset();
					for (int i = 0; i < added.size(); i++) {
						Card card = added.get(i);
						room.secondRow.addSeat(card.row, card.column);
					}

					for (int i = 0; i < fromCards.size(); i++) {
						Card card = fromCards.get(i);
						room.moves.addSeat(card.row, card.column);
					}

					// The hand list read for this seat becomes the layer's hand, so the extra-card
					// lookups below and later sendCardSet calls use it.
					room.hand = fromCards;

					for (Card card : extraCards) {
						// Each extra card is looked up in that hand and flagged with value 1, and
						// its sprite in moves gets a frame; every extra card must also appear in
						// the hand list.
						room.hand.findItem(card.row, card.column).value = 1;
						CardViewFactory.addCardFrame(room.moves.findSeat((int) card.row, (int) card.column));
					}

					room.secondRow.layoutItems();

					// Same 1000 value and arrangeCells call as in startCountdown, so both paths
					// lay the hand out alike.
					room.lastCount = 1000;
					room.arrangeCells();

					if (rowCards.size() > 0) {
						room.arrangeRows(rowCards);
					}
					((BoardColumns)this.tableModel).getCurrentColumn().enable(this);
				} else {
					// No null check here, so the record's seat byte must name a filled slot.
					GameBoardLayer room = (GameBoardLayer)((BoardColumns)this.tableModel).slots[slot];

					for (int i = 0; i < added.size(); i++) {
						Card card = added.get(i);
						room.secondRow.addSeat(card.row, card.column);
					}

					room.secondRow.layoutItems();
					// A seat shows either its row cards or, when it has none, its extra cards in
					// moves, matching how the record was read.
					if (rowCards.size() > 0)
						room.arrangeRows(rowCards);
					else {
						for (int i = 0; i < extraCards.size(); i++) {
							Card card = extraCards.get(i);
							room.moves.addSeat(card.row, card.column);
						}

						room.moves.layoutItems();
					}
				}

			}

			PlayerSlots state1 = this.tableModel;
			// After the rebuild, phase 5 with currentIndex equal to the model's selectedIndex
			// triggers the same steps as finishTurn.
			boolean flag = state1.currentIndex == state1.selectedIndex;
			if ((flag) && (this.tableModel.phase == 5)) {
				((BoardColumns)this.tableModel).getLast();
				// When tryFillAll returns false, an empty discard set is passed, so
				// confirmPurchase sends either the whole hand or an empty set depending on the
				// move count.
				if (!((BoardColumns)this.tableModel).tryFillAll()) {
					confirmPurchase(new SetCombinationFinder());
				}
			}

			showOverlay();
		}

		// Runs for every accepted update, including phases 1 and 100.
		this.tableView.showDialog();
		return true;
	}
	@Override
	public final boolean startCountdown(int seat, TicketList tickets) {
		if (!super.startCountdown(seat, tickets)) {
			return false;
		}

		BoardColumns columns;
		(columns = (BoardColumns) this.tableModel).currentIndex = seat;
		columns.column = seat;
		((BoardColumns)this.tableModel).locked = false;
		((BoardColumns)this.tableModel).finished = false;
		((BoardColumns)this.tableModel).row = 1;

		GameBoardLayer room = ((BoardColumns)this.tableModel).getCurrentColumn();
		room.setHand(tickets);

		Iterator<ToggleSprite> iterator = room.moves.iterator();
		while (iterator.hasNext()) {
			iterator.next().setPhase(1);
		}

		room.lastCount = 1000;
		room.arrangeCells();
		((BoardColumns)this.tableModel).getCurrentColumn().enable(this);

		showOverlay();
		((BoardColumns) this.tableModel).phase = 3;
		this.tableView.showDialog();
		return true;
	}

	/**
	 * Same steps as the phase 5 branch of applyTableUpdate; confirmPurchase decides what an empty
	 * discard set sends.
	 */
	public final void finishTurn() {
		((BoardColumns)this.tableModel).getLast();
		if (!((BoardColumns)this.tableModel).tryFillAll()) {
			confirmPurchase(new SetCombinationFinder());
		}
	}

	public final void showSummary() {
		// Sends the current column's whole hand as one card set.
		PacketFactory2.sendCardSet((SetCombinationFinder) ((BoardColumns)this.tableModel).getCurrentColumn().hand);
	}

	public final void startPlacement() {
		((BoardColumns)this.tableModel).finished = true;
		// Tries each move card, then each filled seat not in state 2, then levels 1 and 2; the
		// first pair checkPlacement accepts is sent and the method returns, so at most one move
		// packet goes out per call.
		for (ToggleSprite card : ((BoardColumns)this.tableModel).getCurrentColumn().moves)
			for (int slot = 0; slot < ((BoardColumns)this.tableModel).capacity; slot++) {
				boolean flag = ((BoardColumns)this.tableModel).slots[slot] == null;
				if ((flag) || (((GameBoardLayer)((BoardColumns)this.tableModel).slots[slot]).state == 2)) {
					continue;
				}
				for (int i = 1; i < 3; i++)
					if (((BoardColumns)this.tableModel).checkPlacement(card.row, card.column, slot, i)) {
						PacketFactory2.sendCardMove(new Card(card.row, card.column), slot, i);
						return;
					}
			}
	}

	public final void confirmPurchase(SetCombinationFinder discards) {
		// With five moves and no discards, 5 - 0 = 5 is over 1, so the empty set is sent; with one
		// move left, 1 <= 1 and the whole hand is sent instead.
		if (((BoardColumns)this.tableModel).getCurrentColumn().moves.size() - discards.size() <= 1) {
			PacketFactory2.sendCardSet((SetCombinationFinder) ((BoardColumns)this.tableModel).getCurrentColumn().hand);
		}else {
			PacketFactory2.sendCardSet(discards);
		}
		GameBoardLayer room = (GameBoardLayer) ((BoardColumns) this.tableModel).getCurrentColumn();
		// exclusive is cleared after either send.
		room.moves.exclusive = false;
	}

	@Override
	public final void cancelCountdown() {
		super.cancelCountdown();
		BoardColumns columns = (BoardColumns)this.tableModel;
		columns.resetCounters();
		int slot = 0;
		int total = 0;
		for (int i = 0; i < columns.capacity; i++) {
			boolean flag = columns.slots[i] == null;
			if ((flag) || (((GameBoardLayer)columns.slots[i]).state == 2))
				continue;
			CardActor item = (GameBoardLayer)(columns.slots[i]);
			int count = 0;
			// A seat's rank counts the other active seats with a lower totalValue, or an equal one
			// and a seat nearer after column; the lowest total ends with rank 0.
			for (int j = 0; j < columns.capacity; j++) {
				if ((columns.slots[j] == null) || (columns.slots[j].state == 2) || (j == i))
					continue;
				if (((GameBoardLayer)columns.slots[j]).totalValue < ((GameBoardLayer)columns.slots[i]).totalValue) {
					count++;
				} else if (((GameBoardLayer)columns.slots[j]).totalValue == ((GameBoardLayer)columns.slots[i]).totalValue) {
					BoardColumns columns2 = columns;
					// Tie-break by seat distance after column: with column 2, i = 1 and j = 3, j
					// gives (3 - 2 + 4) % 4 = 1 and i gives 3, so j ranks ahead and i's count goes
					// up.
					boolean flag3 = (j - columns2.column + 4) % 4 < (i - columns2.column + 4) % 4;
					if (flag3) {
						count++;
					}
				}
			}
			item.slotRow = count;
			if (((GameBoardLayer)columns.slots[i]).slotRow > 0) {
				int j = 0;
				// A totalValue of 9999 is charged from the turn counter alone; other ranked seats
				// are charged from the turn counter and their rank.
				if (((GameBoardLayer)columns.slots[i]).totalValue == 9999)
					j = ScoreCalculator.negativeTimesC(columns.turnCounter);
				else {
					j = ScoreCalculator.negativeProductC(columns.turnCounter, ((GameBoardLayer)columns.slots[i]).slotRow);
				}

				CardActor sprite = (GameBoardLayer)(columns.slots[i]);
				// The charge is floored at minus the seat's limit, its session balance when isSelf
				// and its seatIndex otherwise, so a charge of -500 with a limit of 300 becomes
				// -300.
				j = Math.max(j, -(sprite.isSelf ? GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() : sprite.seatIndex));
				// total collects the charges with their sign flipped, so negative charges build a
				// positive pot.
				total -= j;
				((GameBoardLayer)columns.slots[i]).addScore(j);
			} else {
				// slot keeps the rank-0 seat; it stays 0 if no active seat has rank 0.
				slot = i;
			}
		}

		((GameBoardLayer)columns.slots[slot]).addScore((int)(total * 0.95F));
		// The rank-0 seat, credited just above, gets 95% of the pot cast down to an int: charges
		// of -100 and -50 give 150 and a payout of 142.
		updateLabels();
		for (int i = 0; i < ((BoardColumns)this.tableModel).capacity; i++) {
			boolean flag = ((BoardColumns)this.tableModel).slots[i] == null;
			if ((flag) || (((GameBoardLayer)((BoardColumns)this.tableModel).slots[i]).state == 2))
				continue;
			GameBoardLayer room = (GameBoardLayer)((BoardColumns)this.tableModel).slots[i];
			// Seats with 9999 play animation 4 whatever their rank; the others play the one for
			// their rank.
			if (room.totalValue == 9999) {
				room.slotRow = 4;
			}
			room.playAnimation(room.slotRow);
		}

		((BoardColumns)this.tableModel).getCurrentColumn().disable();
		this.tableView.showDialog();
	}
	public final void selectSlot(int slot, int row) {
		// Visuals reset only when the target changes: every thirdRow sprite in the four seats gets
		// scale and alpha 1 and a z order of seatCount plus its position.
		if ((this.selectedSlot != slot) || (this.selectedIndex != row))
			for (int i = 0; i < 4; i++) {
				boolean flag = this.tableModel.slots[i] == null;
				if (flag)
					continue;
				List list = ((GameBoardLayer)((BoardColumns)this.tableModel).slots[i]).thirdRow;
				for (int j = 0; j < list.size(); j++) {
					((ToggleSprite)list.get(j)).scaleX = 1.0F;
					((ToggleSprite)list.get(j)).scaleY = 1.0F;
					((ToggleSprite)list.get(j)).alpha = 1.0F;
					((ToggleSprite)list.get(j)).setZOrder(((GameBoardLayer)((BoardColumns)this.tableModel).slots[i]).thirdRow.seatCount + j);
				}
			}
		this.selectedSlot = slot;
		this.selectedIndex = row;
		// Clearing the target posts a DelayedCallTask for this controller to the engine's poster
		// instead of highlighting.
		if (slot == -1) {
			Engine engine = GameEngine.engine;
			DelayedCallTask task = new DelayedCallTask(this);
			engine.poster.postRunnable(task);
		}
		else{
		List list = ((GameBoardLayer)((BoardColumns)this.tableModel).slots[slot]).thirdRow;
		for (int j = 0; j < list.size(); j++) {
			// Sprites of the chosen group are narrowed to half width and raised to z order 9998,
			// above the rest.
			if (((ToggleSprite)list.get(j)).level == row) {
				((ToggleSprite)list.get(j)).scaleX = 0.5F;
				((ToggleSprite)list.get(j)).scaleY = 1.0F;
				((ToggleSprite)list.get(j)).alpha = 1.0F;
				((ToggleSprite)list.get(j)).setZOrder(9998);
			}
		}

		highlightSelection();
		}
	}

	@Override
	public final boolean onConfirm(ToggleSprite card, GameEvent event) {
		// Ignores the event, returning false, until the table is ready and a current column
		// exists.
		if (!this.tableReady) {
			return false;
		}
		if (((BoardColumns)this.tableModel).getCurrentColumn() == null) {
			return false;
		}
		switch (event.getType()) {
			// Type 0 enables interaction on the model's selectedIndex seat's turn in phase 3, then
			// clears the target without restoring the sprites.
			case 0:
				if (this.tableModel.phase == 3) {
					PlayerSlots state = this.tableModel;
					boolean flag4 = state.currentIndex == state.selectedIndex;
					if (flag4) {
						if (!this.interactive)
							this.interactive = true;
					}
				}
				this.selectedSlot = -1;
				break;
			case 1:
				// Type 1 tries, in order, placing on the selected target, dropping in the centre
				// area, then returning the card to moves.
				boolean placed = false;
				if (this.selectedSlot >= 0) {
					PlayerSlots state = this.tableModel;
					boolean flag2 = state.currentIndex == state.selectedIndex;
					if ((flag2) && (((BoardColumns)this.tableModel).isRemovable(card.row, card.column))) {
						boolean flag3 = ((BoardColumns)this.tableModel).checkPlacement(card.row, card.column, this.selectedSlot, this.selectedIndex);
						if (flag3) {
							PacketFactory2.sendCardMove(new Card(card.row, card.column), this.selectedSlot, this.selectedIndex);
							placed = true;
							// This break leaves the switch, so a placed card skips the centre
							// check and dropItem.
							break;
						}
						// A refused target is cleared, and the centre check still runs.
						this.selectSlot(-1, 0);
					} else {
						this.selectSlot(-1, 0);
					}
				}else {
					this.selectSlot(-1, 0);
				}
				if (!placed) {
					PlayerSlots state = this.tableModel;
					boolean flag4 = state.currentIndex == state.selectedIndex;
					if (flag4) {
						int width = GameEngine.screenWidth / 2;
						// The centre area is 140 px wide, from half the screen width minus 100 to
						// plus 40, and spans y 140 to 280; on a 1280 px screen that is x 540 to
						// 680.
						boolean inCenter = GameUtils.isPointInRect(card.x, card.y, width - 100, 140.0F, width + 40, 280.0F);
						if ((inCenter) && (((BoardColumns)this.tableModel).isRemovable(card.row, card.column))) {
							placed = true;
							PacketFactory2.sendCard(new Card(card.row, card.column));
						}
					}
				}
				// A card neither placed nor sent goes back into moves.
				if (!placed) {
					((BoardColumns)this.tableModel).getCurrentColumn().moves.dropItem(card);
				}
				break;
			case 2:
				// Type 2, on the model's selectedIndex seat's turn in phase 3, hit-tests the event
				// point against every thirdRow sprite of the four seats; moves is rearranged
				// around the card in any phase.
				PlayerSlots state = this.tableModel;
				boolean flag2 = state.currentIndex == state.selectedIndex;
				if ((flag2) && (this.tableModel.phase == 3)) {
					int selectedSlot = -1;
					int selectedIndex = 0;
					for (int i = 0; i < 4; i++) {
						boolean flag = this.tableModel.slots[i] == null;
						if (flag)
							continue;
						List list = ((GameBoardLayer)((BoardColumns)this.tableModel).slots[i]).thirdRow;
						for (int j = 0; j < list.size(); j++) {
							float minX = ((ToggleSprite)list.get(j)).x;
							float minY = ((ToggleSprite)list.get(j)).y;
							float maxX = ((ToggleSprite)list.get(j)).x + ((ToggleSprite)list.get(j)).width;
							float maxY = ((ToggleSprite)list.get(j)).y + ((ToggleSprite)list.get(j)).height;
							boolean flag2_ = GameUtils.isPointInRect(event.getX(), event.getY(), minX, minY, maxX, maxY);
							// Later hits overwrite earlier ones, so the last matching sprite wins;
							// no hit leaves -1, which clears the target.
							if (flag2_) {
								selectedSlot = i;
								selectedIndex = ((ToggleSprite)list.get(j)).level;
							}
						}
					}
					selectSlot(selectedSlot, selectedIndex);
				}
				((BoardColumns)this.tableModel).getCurrentColumn().moves.rearrangeAround(card);
				break;
			default:
				break;
		}
		return true;
	}

	public final void updateLabels() {
		// Only filled seats not in state 2 get a label.
		for (int i = 0; i < ((BoardColumns)this.tableModel).capacity; i++) {
			boolean flag = ((BoardColumns)this.tableModel).slots[i] == null;
			if ((flag) || (((GameBoardLayer)((BoardColumns)this.tableModel).slots[i]).state == 2))
				continue;
			// Uses the default locale's digit grouping, then " $", and positive scores get "+":
			// with an English locale 12500 gives "+12,500 $", -300 gives "-300 $" and 0 gives "0
			// $".
			String money = String.format("%,d", new Object[] { Integer.valueOf(((GameBoardLayer)((BoardColumns)this.tableModel).slots[i]).totalScore) });
			money = new StringBuilder(money).append(" $").toString();
			if (((GameBoardLayer)((BoardColumns)this.tableModel).slots[i]).totalScore > 0) {
				money = "+" + money;
			}
			CardActor item = (GameBoardLayer)((BoardColumns)this.tableModel).slots[i];
			item.enqueueMessage(money);
			item.showNextMessage();
		}
	}

	/**
	 * Dims the other cards of the selected seat's meld row, so the chosen group stands out;
	 * selectSlot restores alpha 1 when the selection changes.
	 */
	private void highlightSelection() {
		// Reached only from selectSlot with a slot other than -1, which must name a filled seat.
		List list = ((GameBoardLayer)((BoardColumns)this.tableModel).slots[this.selectedSlot]).thirdRow;
		for (int j = 0; j < list.size(); j++) {
			if (((ToggleSprite)list.get(j)).level != this.selectedIndex)
				((ToggleSprite)list.get(j)).alpha = 0.5F;
		}
	}

	/**
	 * Runs on the engine thread once the selection is cleared: every meld row is laid out again.
	 */
	final void onDelayElapsed() {
		// Covers the first four seats only, skipping empty ones.
		for (int i = 0; i < 4; i++) {
			if (this.tableModel.slots[i] != null)
				((GameBoardLayer)this.tableModel.slots[i]).thirdRow.layoutChildren();
		}
	}
}
