/*
 * Runs one four-seat card table: it builds the RoomController view, registers a
 * TablePacketHandler2 as the socket callback, and applies each incoming table event through the
 * GameListener2 callbacks. Every callback casts game.tableModel to BoardColumns and checks its
 * phase and whether currentIndex equals selectedIndex. It then moves Card items between the hand
 * and the sprite rows, transfers score between slots, sets the next phase and calls showDialog
 * again. showDialog rebuilds the action buttons for the new phase. The static ToggleSprite.enabled
 * flag is cleared while rows animate and set back to true afterwards. When an event arrives in an
 * unexpected phase, the callback sends a packet built with id 59 and returns without changing any
 * state.
 */
package com.telrorix.testdex;

/**
 * The game field is assigned in createGameView, and every callback below reads it, so
 * createGameView must run before any event is handled.
 */
public class CardGameActivity3 extends BaseGameActivity implements GameListener2 {

	@Override
	public final TableScreen createGameView() {
		// The Layer is added to engine.layers before the RoomController is constructed, and the
		// controller is then both stored in game and returned.
		engine.layers.add(new Layer());
		game = new RoomController(this);
		return game;
	}

	@Override
	public final void onPrepare() {
		// Loads sheet set 1 and then asks for card regions 0 to 5 and 7; value 6 is not in the
		// list.
		GameEngine.loadScreenSheets(this, 1, false);
		int[] values = {0, 1, 2, 3, 4, 5, 7};
		for(int value: values) {
			GameEngine.cardRegion(value);
		}
	}

	@Override
	public final void onSceneReady() {
		// The packet handler is installed before super.onSceneReady runs.
		GameSocketClient.getInstance().setCallback(new TablePacketHandler2(this));
		super.onSceneReady();
	}

	@Override
	protected final String getLeaveWarningMessage() {
		// The game type is formatted with grouping separators, so 10000 becomes "10,000" in the
		// default locale before it is put into the outer message.
		return String.format("B\u1ea1n s\u1ebd b\u1ecb ph\u1ea1t %s$. B\u1ea1n c\u00f3 ch\u1eafc ch\u1eafn mu\u1ed1n tho\u00e1t?", String.format("%,d", game.getGameType()));
	}

	@Override
	public final void showDialog() {
		super.showDialog();
		// The base dialog is built first. The switch then fills buttons only when the turn seat
		// equals selectedIndex; any other seat gets hideButtons.
		switch(game.tableModel.phase) {
		case 5:
			if(game.tableModel.currentIndex == game.tableModel.selectedIndex) {
				LabelButton item = game.chipSet.buttons[0];
				item.setLabelText("H\u1ea1 ph\u1ecfm");
				item.setListener(new DowngradeAction(this));
				// The first argument of setButtonState goes from 1 to 2 whenever buttons[1] is
				// configured as well.
				game.chipSet.setButtonState(1, 0);
			} else {
				game.chipSet.hideButtons();
			}
			break;
		case 2:
			if(game.tableModel.currentIndex == game.tableModel.selectedIndex) {
				LabelButton item = game.chipSet.buttons[0];
				item.setLabelText("B\u1ed1c b\u00e0i");
				item.setListener(new SendPacket30Listener(this));
				game.chipSet.setButtonState(1, 0);
				// The selected card is added to the hand with value 1, search is run, and the card
				// is removed again, so the hand ends unchanged and only the boolean result is
				// kept. That result decides whether the second button is offered.
				GameBoardLayer column = ((BoardColumns) ((RoomController)game).tableModel).getCurrentColumn();
				Card item2 = new Card(((BoardColumns) ((RoomController)game).tableModel).selected.row, ((BoardColumns) ((RoomController)game).tableModel).selected.column);
				item2.value = 1;
				column.hand.addItem(item2);
				boolean hasCombination = ((SetCombinationFinder) column.hand).search();
				column.hand.remove(item2);
				if(hasCombination) {
					item = game.chipSet.buttons[1];
					item.setLabelText("\u0102n b\u00e0i");
					item.setListener(new SendPacket32Listener(this));
					game.chipSet.setButtonState(2, 0);
				}
			} else {
				game.chipSet.hideButtons();
			}
			break;
		case 3:
			if(game.tableModel.currentIndex == game.tableModel.selectedIndex) {
				LabelButton item = game.chipSet.buttons[0];
				item.setLabelText("\u0110\u00e1nh b\u00e0i");
				item.setListener(new PlayCardListener(this));
				game.chipSet.setButtonState(1, 0);
				GameBoardLayer line = ((BoardColumns) ((RoomController)game).tableModel).getCurrentColumn();
				((SetCombinationFinder) line.hand).findBest();
				int cardCount = 0;
				for(Card position: line.hand) {
					if(position.kind == 0) {
						cardCount++;
					}
				}
				if(cardCount <= 1) {
					item = game.chipSet.buttons[1];
					item.setLabelText("B\u00e1o \u00f9");
					item.setListener(new SendRequestListener(this));
					game.chipSet.setButtonState(2, 0);
				} else if(((BoardColumns) ((RoomController)game).tableModel).locked) {
					item = game.chipSet.buttons[1];
					item.setLabelText("T\u1ef1 \u0111\u1ed9ng g\u1eedi");
					item.setListener(new CancelListener(this));
					game.chipSet.setButtonState(2, 0);
				} else {
					game.interactive = false;
				}
			} else {
				game.chipSet.hideButtons();
			}
			break;
		default: break;
		}
		// The refresh runnable is posted after all button labels and listeners are set for this
		// phase.
		GameEngine.engine.poster.postRunnable(new RefreshRunnable2(this));
	}

	@Override
	public final void onStatusChanged(byte row, byte column) {
		RoomController board = (RoomController)game;
		boolean matches = false;
		// The event is accepted only in phase 3. On the local turn the card must also be in the
		// hand; any mismatch sends packet 59 and returns.
		if(board.tableModel.phase == 3) {
			matches = true;
			if(board.tableModel.currentIndex == board.tableModel.selectedIndex) {
				GameBoardLayer line = ((BoardColumns) board.tableModel).getCurrentColumn();
				matches = line.hand.findItem(row, column) != null;
			}
		}
		if(!matches) {
			PacketReader reader = new PacketReader();
			Packet2 packet = PacketFactory.create(reader, 59);
			GameSocketClient.getInstance().sendRequest(packet);
			return;
		}
		((BoardColumns) board.tableModel).selected = new Card(row, column);
		if(board.tableModel.currentIndex == board.tableModel.selectedIndex) {
			GameBoardLayer line = ((BoardColumns) board.tableModel).getCurrentColumn();
			// lastCount is reduced by the card's row before the card leaves the hand.
			line.lastCount = line.lastCount - row;
			Card item = line.hand.findItem(row, column);
			line.hand.remove(item);
		}
		board.refreshSeats();
		Size position = new Size();
		if(board.tableModel.currentIndex == board.tableModel.selectedIndex) {
			// On the local turn the flying sprite starts where the matching seat sits in
			// getLast().moves. Other seats start at that row's center shifted by -37, -52.
			int index = ((BoardColumns) board.tableModel).getLast().moves.indexOfSeat(row, column);
			position.x = ((BoardColumns) board.tableModel).getLast().moves.get(index).x;
			position.y = ((BoardColumns) board.tableModel).getLast().moves.get(index).y;
		} else {
			position.x = ((BoardColumns) board.tableModel).getLast().moves.centerX - 37;
			position.y = ((BoardColumns) board.tableModel).getLast().moves.centerY - 52;
		}
		boolean wasLocked = false;
		if(board.tableModel.currentIndex == board.tableModel.selectedIndex) {
			board.interactive = true;
			ToggleSprite.enabled = false;
			ToggleSprite.touchActive = false;
			ToggleSprite target = ((BoardColumns) board.tableModel).getCurrentColumn().moves.findSeat(row, column);
			// A nonzero level on the removed seat sets wasLocked. That later replaces the moves
			// animation with lastCount = 1000 and arrangeCells.
			wasLocked = target.level != 0;
			((BoardColumns) board.tableModel).getCurrentColumn().moves.removeSeat(row, column);
		}
		ToggleSprite item = new ToggleSprite(row, column, position.x, position.y);
		// count is read before the item is added, so add(count, item) places the sprite at the end
		// of the row.
		int count = ((BoardColumns) board.tableModel).getLast().secondRow.size();
		SpriteList lane = ((BoardColumns) board.tableModel).getLast().secondRow;
		lane.addItem(item);
		lane.add(count, item);
		((BoardColumns) board.tableModel).getLast().secondRow.startAndWait();
		if(wasLocked) {
			((BoardColumns) board.tableModel).getCurrentColumn().lastCount = 1000;
			((BoardColumns) board.tableModel).getCurrentColumn().arrangeCells();
		} else if(board.tableModel.currentIndex == board.tableModel.selectedIndex) {
			((BoardColumns) board.tableModel).getCurrentColumn().moves.startAndWait();
		}
		ToggleSprite.enabled = true;
		// Example: with activeCount 4, row 15 gives phase 2 and row 16 gives phase 100. Only in
		// the first case does the turn pass to nextSeat and the overlay and dialog show.
		if(((BoardColumns) board.tableModel).row < ((BoardColumns) board.tableModel).activeCount * 4) {
			board.tableModel.phase = 2;
		} else {
			board.tableModel.phase = 100;
		}
		if(board.tableModel.phase != 100) {
			BoardColumns board2 = (BoardColumns) board.tableModel;
			board2.currentIndex = board2.nextSeat(board2.currentIndex);
			board.showOverlay();
			board.tableView.showDialog();
		}
	}

	@Override
	public final void onStatusDetailed(byte row, byte column, int columnIndex, int cellIndex) {
		RoomController board = (RoomController)game;
		// The center of getLast().moves is the default start point. It stays in use when the local
		// sprite lookup fails and only the toast is shown.
		Size position = new Size(((BoardColumns) board.tableModel).getLast().moves.centerX, ((BoardColumns) board.tableModel).getLast().moves.centerY);
		if(board.tableModel.currentIndex == board.tableModel.selectedIndex) {
			GameBoardLayer line = ((BoardColumns) board.tableModel).getCurrentColumn();
			Actor target = line.moves.findSeat(row, column);
			if(target == null) {
				Toaster.showToast(GameEngine.activity, "can't find sended card");
			} else {
				position = new Size(target.x, target.y);
				line.moves.removeSeat(row, column);
				line.moves.layoutChildren();
				Card item = line.hand.findItem(row, column);
				line.hand.remove(item);
			}
		}
		GameBoardLayer cell = ((BoardColumns) board.tableModel).getSlot(columnIndex);
		// the card goes right after the last card of the same owner in the meld row
		GameBoardLayer.InsertPoint insertPoint = cell.new InsertPoint();
		// The loop does not break, so the last match wins. Matches at 1 and 4 give an insert index
		// of 5, with groupId taken from indices at position 4.
		for(int index = 0; index < cell.thirdRow.size(); index++) {
			if(cell.thirdRow.get(index).level == cellIndex) {
				insertPoint.index = index + 1;
				insertPoint.groupId = cell.thirdRow.indices.get(index).intValue();
			}
		}
		ToggleSprite item = new ToggleSprite(row, column, position.x, position.y);
		item.level = cellIndex;
		GridArranger meldRow = cell.thirdRow;
		// indices is kept parallel to thirdRow by inserting the group id at the same index as the
		// sprite.
		meldRow.indices.add(insertPoint.index, Integer.valueOf(insertPoint.groupId));
		meldRow.addItem(item);
		meldRow.add(insertPoint.index, item);
		meldRow.layoutChildren();
		board.selectSlot(-1, 0);
		if(board.tableModel.currentIndex == board.tableModel.selectedIndex) {
			// With one card or fewer left, an empty SetCombinationFinder is sent and the method
			// returns before showDialog. Otherwise the finished flag chooses between
			// startPlacement and recomputing locked.
			if(((BoardColumns) board.tableModel).getCurrentColumn().hand.size() <= 1) {
				PacketFactory2.sendCardSet(new SetCombinationFinder());
				return;
			} else if(((BoardColumns) board.tableModel).finished) {
				board.startPlacement();
				((BoardColumns) board.tableModel).locked = false;
			} else {
				((BoardColumns) board.tableModel).locked = ((BoardColumns) board.tableModel).tryFillAll();
			}
		}
		board.tableView.showDialog();
	}

	@Override
	public final void onItemUpdated(int index, SetCombinationFinder items) {
		RoomController board = (RoomController)game;
		GameBoardLayer line = ((BoardColumns) board.tableModel).getSlot(index);
		line.totalValue = 0;
		// totalValue is the sum of the card rows; for example, rows 3, 7 and 10 give 20. An empty
		// thirdRow overrides the sum with 9999, and that value selects the alternate message.
		for(int position = 0; position < items.size(); position++) {
			line.totalValue += items.get(position).row;
		}
		if(line.thirdRow.size() == 0) {
			line.totalValue = 9999;
		}
		line = ((BoardColumns) board.tableModel).getSlot(index);
		String message = new StringBuilder(String.valueOf(line.totalValue)).append(" ").append("\u0111i\u1ec3m").toString();
		if(line.totalValue == 9999) {
			message = "Ch\u00e1y";
		}
		line.showMessage(message);
		line.enqueueMessage(message);
		line.showNextMessage();
		// Only seats other than selectedIndex get the received cards added as seats in their moves
		// row and laid out.
		if(index != board.tableModel.selectedIndex) {
			for(int position = 0; position < items.size(); position++) {
				((BoardColumns) board.tableModel).getSlot(index).moves.addSeat(items.get(position).row, items.get(position).column);
			}
			((BoardColumns) board.tableModel).getSlot(index).moves.layoutChildren();
		}
		// The countdown is cancelled once isFull reports true for the model.
		if(((BoardColumns) board.tableModel).isFull()) {
			board.cancelCountdown();
		}
	}

	@Override
	public final void onValueUpdated(int index, int value) {
		RoomController board = (RoomController)game;
		board.refreshSeats();
		BoardColumns board2 = (BoardColumns) board.tableModel;
		// activeCount is read after resetCounters.
		board2.resetCounters();
		// Example: value 1000 with activeCount 4 takes -3000 from the slot at index. Every other
		// occupied slot whose state is not 2 receives (int)(950.0f) = 950.
		int amount = -value * (board2.activeCount - 1);
		int penalty = (int)(value * 0.95f);
		GameBoardLayer cell = board2.getSlot(index);
		cell.addScore(amount);
		for(int position = 0; position < board2.capacity; position++) {
			boolean available = board2.getSlot(position) == null;
			if(!available) {
				available = board2.getSlot(position).state != 2;
				if(available && position != index) {
					board2.getSlot(position).addScore(penalty);
				}
			}
		}
		GameBoardLayer line = ((BoardColumns) board.tableModel).getSlot(index);
		String message = new StringBuilder(String.valueOf("Ph\u1ea1t")).append("\n").append(String.format("%,d", ((BoardColumns) board.tableModel).getSlot(index).totalScore)).append(" $").toString();
		line.enqueueMessage(message);
		line.showNextMessage();
		// This loop repeats the selection of the scoring loop above, so a "+" message is queued
		// for the same slots that received the penalty.
		for(int position = 0; position < ((BoardColumns) board.tableModel).capacity; position++) {
			boolean available = ((BoardColumns) board.tableModel).getSlot(position) == null;
			if(!available) {
				available = ((BoardColumns) board.tableModel).getSlot(position).state != 2;
				if(available && position != index) {
					line = ((BoardColumns) board.tableModel).getSlot(position);
					message = new StringBuilder("+").append(String.format("%,d", ((BoardColumns) board.tableModel).getSlot(position).totalScore)).append(" $").toString();
					line.enqueueMessage(message);
					line.showNextMessage();
				}
			}
		}
		((BoardColumns) board.tableModel).phase = 100;
		((BoardColumns) board.tableModel).getCurrentColumn().disable();
		board.tableView.showDialog();
	}

	@Override
	public final void onValueUpdatedWithItem(int column1, int column2, SetCombinationFinder items) {
		RoomController board = (RoomController)game;
		board.refreshSeats();
		((BoardColumns) board.tableModel).getSlot(column1).clearPrimary();
		((BoardColumns) board.tableModel).getSlot(column1).arrangeRows(items);
		// A column2 of -1 means no second slot: the cards are distributed from column1 and the
		// labels are updated, with no score transfer.
		if(column2 == -1) {
			((BoardColumns) board.tableModel).distribute(column1);
			board.updateLabels();
		} else {
			BoardColumns board2 = (BoardColumns) board.tableModel;
			board2.resetCounters();
			int penalty = ScoreCalculator.penaltyB(board2.turnCounter, board2.activeCount);
			GameBoardLayer cell = board2.getSlot(column2);
			// The loss is capped by the seat's funds: the session balance for the local seat,
			// seatIndex otherwise. Example: penalty -5000 with a balance of 3000 gives max(-5000,
			// -3000) = -3000, and column1 gains (int)(3000 * 0.95f) = 2850.
			int amount = Math.max(penalty, -(cell.isSelf ? GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() : cell.seatIndex));
			int penalty2 = (int)(-amount * 0.95f);
			((BoardColumns) board.tableModel).getSlot(column1).addScore(penalty2);
			((BoardColumns) board.tableModel).getSlot(column2).addScore(amount);
			GameBoardLayer line = ((BoardColumns) board.tableModel).getSlot(column1);
			String message = new StringBuilder("+").append(String.format("%,d", ((BoardColumns) board.tableModel).getSlot(column1).totalScore)).append(" $").toString();
			line.enqueueMessage(message);
			line.showNextMessage();
			line = ((BoardColumns) board.tableModel).getSlot(column2);
			message = new StringBuilder(String.valueOf(String.format("%,d", ((BoardColumns) board.tableModel).getSlot(column2).totalScore))).append(" $").toString();
			line.enqueueMessage(message);
			line.showNextMessage();
		}
		if(column2 != -1) {
			((BoardColumns) board.tableModel).getSlot(column2).playAnimation(7);
		}
		((BoardColumns) board.tableModel).getSlot(column1).playAnimation(5);
		((BoardColumns) board.tableModel).phase = 100;
		board.tableView.showDialog();
	}

	@Override
	public final void onItemReceived(SetCombinationFinder items) {
		RoomController board = (RoomController)game;
		// The cards are applied only in phase 5; in any other phase packet 59 is sent instead.
		boolean isSafe = board.tableModel.phase == 5;
		if(!isSafe) {
			PacketReader reader = new PacketReader();
			Packet2 packet = PacketFactory.create(reader, 59);
			GameSocketClient.getInstance().sendRequest(packet);
			return;
		}
		if(board.tableModel.currentIndex == board.tableModel.selectedIndex) {
			ToggleSprite.enabled = false;
			ToggleSprite.touchActive = false;
			GameBoardLayer line = ((BoardColumns) board.tableModel).getCurrentColumn();
			// Cards that are not found in the hand are skipped. Only the cards that are found are
			// removed from both the hand and the moves row.
			for(int position = 0; position < items.size(); position++) {
				Card item = line.hand.findItem(items.get(position).row, items.get(position).column);
				if(item != null) {
					line.hand.remove(item);
					line.moves.removeSeat(items.get(position).row, items.get(position).column);
				}
			}
			line.moves.startAndWait();
			((BoardColumns) board.tableModel).getCurrentColumn().arrangeRows(items);
			((BoardColumns) board.tableModel).getCurrentColumn().finishSpawn();
			// After the cards are arranged, phase 3 is set and locked is recomputed with
			// tryFillAll before the dialog is rebuilt.
			board.tableModel.phase = 3;
			((BoardColumns) board.tableModel).locked = ((BoardColumns) board.tableModel).tryFillAll();
			ToggleSprite.enabled = true;
			board.tableView.showDialog();
		} else {
			((BoardColumns) board.tableModel).getLast().clearPrimary();
			((BoardColumns) board.tableModel).getLast().arrangeRows(items);
			board.tableModel.phase = 3;
			board.tableView.showDialog();
		}
	}

	@Override
	public final void onReset() {
		RoomController board = (RoomController)game;
		// Requires phase 2 and a non-null selected card; otherwise packet 59 is sent and the
		// method returns.
		boolean isSafe = board.tableModel.phase == 2;
		if(isSafe) {
			Card item = ((BoardColumns) board.tableModel).selected;
			isSafe = item != null;
		}
		if(!isSafe) {
			PacketReader reader = new PacketReader();
			Packet2 packet = PacketFactory.create(reader, 59);
			GameSocketClient.getInstance().sendRequest(packet);
			return;
		}
		((BoardColumns) board.tableModel).getLast().phase++;
		SoundHolder.laughSound.play();
		if(board.tableModel.currentIndex == board.tableModel.selectedIndex) {
			((BoardColumns) board.tableModel).selected.value = 1;
			Card item = ((BoardColumns) board.tableModel).selected;
			SetCombinationFinder hand = (SetCombinationFinder) ((BoardColumns) board.tableModel).getCurrentColumn().hand;
			hand.addItem(item);
			((BoardColumns) board.tableModel).selected = null;
			ToggleSprite.enabled = false;
			ToggleSprite.touchActive = false;
		}
		int i = ((BoardColumns) board.tableModel).prevSeat(((BoardColumns) board.tableModel).currentIndex);
		// The last sprite of the previous seat's secondRow is copied into getLast().moves and then
		// removed from that secondRow.
		ToggleSprite item2 = ((BoardColumns) board.tableModel).getSlot(i).secondRow.get(((BoardColumns) board.tableModel).getSlot(i).secondRow.size() - 1);
		boolean isSafe2 = ((BoardColumns) board.tableModel).getLast() == ((BoardColumns) board.tableModel).getCurrentColumn();
		ToggleSprite item3 = CardViewFactory.copyCard(item2, isSafe2);
		SpriteList deck = ((BoardColumns) board.tableModel).getLast().moves;
		int size = ((BoardColumns) board.tableModel).getLast().moves.size();
		deck.addItem(item3);
		deck.add(size, item3);
		((BoardColumns) board.tableModel).getLast().moves.startAndWait();
		((BoardColumns) board.tableModel).getSlot(i).secondRow.removeSeat(item2.row, item2.column);
		int j = ((BoardColumns) board.tableModel).prevSeat(((BoardColumns) board.tableModel).currentIndex);
		// When the model's column is not the previous seat, the last sprite of column's secondRow
		// is moved to the end of seat j's secondRow.
		boolean isNew2 = ((BoardColumns) board.tableModel).column != j;
		if(isNew2) {
			GameBoardLayer cell = ((BoardColumns) board.tableModel).getSlot(((BoardColumns) board.tableModel).column);
			SpriteList deck2 = cell.secondRow;
			int row = ((BoardColumns) board.tableModel).getSlot(((BoardColumns) board.tableModel).column).secondRow.size() - 1;
			int column = ((BoardColumns) board.tableModel).column;
			ToggleSprite item4 = deck2.get(row);
			SpriteList lane = ((BoardColumns) board.tableModel).getSlot(column).secondRow;
			lane.remove(item4);
			lane.layoutChildren();
			SpriteList lane2 = ((BoardColumns) board.tableModel).getSlot(j).secondRow;
			lane2.addItem(item4);
			lane2.add(item4);
			lane2.layoutChildren();
		}
		int k = ((BoardColumns) board.tableModel).currentIndex;
		BoardColumns board2 = (BoardColumns) board.tableModel;
		board2.resetCounters();
		int p = board2.prevSeat(k);
		int penalty = 0;
		// Rows at or above activeCount * 3 use negativeTimesA; below that, negativeProduct also
		// uses the current seat's phase. The cap and the 0.95 share then work as in
		// onValueUpdatedWithItem.
		boolean isSafe3 = board2.row >= board2.activeCount * 3;
		if(isSafe3) {
			penalty = ScoreCalculator.negativeTimesA(board2.turnCounter);
		} else {
			penalty = ScoreCalculator.negativeProduct(board2.turnCounter, board2.getSlot(k).phase);
		}
		GameBoardLayer cell = board2.getSlot(p);
		int amount = Math.max(penalty, -(cell.isSelf ? GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() : cell.seatIndex));
		int penalty2 = (int)(-amount * 0.95f);
		board2.getSlot(k).addScore(penalty2);
		board2.getSlot(p).addScore(amount);
		int amount2 = ((BoardColumns) board.tableModel).getSlot(k).totalScore;
		String result = "\u0102n";
		isSafe3 = ((BoardColumns) board.tableModel).row >= ((BoardColumns) board.tableModel).activeCount * 3;
		if(isSafe3) {
			result = "\u0102n ch\u1ed1t";
		}
		GameBoardLayer line = ((BoardColumns) board.tableModel).getSlot(k);
		String message = new StringBuilder(String.valueOf(result)).append("\n+").append(String.format("%,d", amount2)).append(" $").toString();
		line.enqueueMessage(message);
		line.showNextMessage();
		int prevIndex = ((BoardColumns) board.tableModel).prevSeat(k);
		int amount3 = ((BoardColumns) board.tableModel).getSlot(prevIndex).totalScore;
		GameBoardLayer line2 = ((BoardColumns) board.tableModel).getSlot(prevIndex);
		String message2 = new StringBuilder(String.valueOf("B\u1ecb \u0103n")).append("\n").append(String.format("%,d", amount3)).append(" $").toString();
		line2.enqueueMessage(message2);
		line2.showNextMessage();
		if(board.tableModel.currentIndex == board.tableModel.selectedIndex) {
			((BoardColumns) board.tableModel).getCurrentColumn().lastCount = 1000;
			((BoardColumns) board.tableModel).getCurrentColumn().arrangeCells();
		}
		ToggleSprite.enabled = true;
		((BoardColumns) board.tableModel).column = ((BoardColumns) board.tableModel).nextSeat(((BoardColumns) board.tableModel).column);
		// The boundary differs from the scoring test above. With activeCount 4 and row 12, the
		// score uses negativeTimesA and the label uses the longer text, but the phase still
		// becomes 3.
		if(((BoardColumns) board.tableModel).row <= ((BoardColumns) board.tableModel).activeCount * 3) {
			board.tableModel.phase = 3;
		} else {
			board.tableModel.phase = 5;
		}
		board.tableView.showDialog();
		// On the local turn, a current column phase of 3 (raised by the increment near the top)
		// shows the summary. Otherwise phase 5 ends the turn through finishTurn.
		boolean isValid = board.tableModel.currentIndex == board.tableModel.selectedIndex;
		if(isValid) {
			isValid = ((BoardColumns) board.tableModel).getCurrentColumn().phase == 3;
		}
		if(isValid) {
			board.showSummary();
		} else if(board.tableModel.currentIndex == board.tableModel.selectedIndex && board.tableModel.phase == 5) {
			board.finishTurn();
		}
	}

	@Override
	public final void onTurnChanged(byte row, byte column) {
		RoomController board = (RoomController)game;
		boolean matches = false;
		// Only phase 2 is accepted. The local turn needs row >= 0 and any other seat needs row <
		// 0; a mismatch sends packet 59.
		if(board.tableModel.phase == 2) {
			matches = true;
			if(board.tableModel.currentIndex == board.tableModel.selectedIndex && row < 0) {
				matches = false;
			} else if(board.tableModel.currentIndex != board.tableModel.selectedIndex && row >= 0) {
				matches = false;
			}
		}
		if(!matches) {
			PacketReader reader = new PacketReader();
			Packet2 packet = PacketFactory.create(reader, 59);
			GameSocketClient.getInstance().sendRequest(packet);
			return;
		}
		((BoardColumns) board.tableModel).row++;
		if(board.tableModel.currentIndex == board.tableModel.selectedIndex) {
			ToggleSprite.enabled = false;
			ToggleSprite.touchActive = false;
			GameBoardLayer line = ((BoardColumns) board.tableModel).getCurrentColumn();
			Card item = new Card(row, column);
			line.hand.addItem(item);
			line.lastCount += item.row;
			byte rank = item.row;
			// step back over unassigned cards that sort after the new one
			int index = line.moves.size();
			while(true) {
				if(index <= 0) {
					index = 0;
					break;
				}
				if(line.moves.get(index - 1).level != 0 || line.moves.get(index - 1).row <= rank) {
					break;
				}
				index--;
			}
			// The new sprite starts at cardCenterX and y 187 before the animation moves it into
			// place.
			ToggleSprite sprite = new ToggleSprite(item.row, item.column, CardViewFactory.cardCenterX, 187.0F);
			SpriteList deck = line.moves;
			deck.addItem(sprite);
			deck.add(index, sprite);
			line.moves.rebuildEvents();
			line.moves.startAndWait();
			line.arrangeCells();
		}
		ToggleSprite.enabled = true;
		if(((BoardColumns) board.tableModel).row <= ((BoardColumns) board.tableModel).activeCount * 3) {
			board.tableModel.phase = 3;
		} else {
			board.tableModel.phase = 5;
		}
		board.tableView.showDialog();
		boolean isValid = board.tableModel.currentIndex == board.tableModel.selectedIndex;
		if(isValid) {
			isValid = board.tableModel.phase == 5;
		}
		// When the local turn reaches phase 5 and updateSelection leaves nothing selected,
		// confirmPurchase is called with an empty finder.
		if(isValid) {
			((BoardColumns) board.tableModel).getCurrentColumn().updateSelection();
			boolean hasSelected = ((BoardColumns) board.tableModel).getCurrentColumn().hasSelected();
			if(!hasSelected) {
				board.confirmPurchase(new SetCombinationFinder());
			}
		}
	}

	@Override
	public final void onItemRemoved(int index, SetCombinationFinder items) {
		((RoomController) game).startCountdown(index, items);
	}

	@Override
	protected final TableConfig2.TableSize createTableListener() {
		// Fixes the table size to TABLE4 for this activity.
		return TableConfig2.TableSize.TABLE4;
	}

	@Override
	protected final boolean isTableReady() {
		// Example: turnCounter 1000 requires a balance of at least 5000.
		return GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() >= game.tableModel.turnCounter * 5;
	}
}
