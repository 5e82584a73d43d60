/*
 * Runs a six-seat, three-card table. applyTableUpdate decodes a table snapshot from a PacketReader
 * into the PlayerCardList model and the seat views. startRound posts the opening bets and deals.
 * showResults reveals each listed hand, labels its category and pays the winners. All of these
 * work on tableModel, which the constructor sets to a PlayerCardList and every accessor casts
 * back. Each path that completes ends by calling tableView.showDialog.
 */
package com.telrorix.testdex;

import android.app.Activity;

public final class LiengTable extends BaseGameTable {

	/**
	 * @override
	 */
	@Override
	protected int getPlayerCount() {
		// Six seats; the dealing loop in startRound also iterates exactly six.
		return 6;
	}

	/**
	 * @override
	 */
	@Override
	public BetPanel getPlayer(int index) {
		// The cast depends on the constructor having installed a PlayerCardList.
		return ((PlayerCardList)this.tableModel).getItemAt(index);
	}

	/**
	 * @override
	 */
	@Override
	public CardActor getCurrentSeat() {
		return ((PlayerCardList)this.tableModel).getCurrentAsRow();
	}

	/**
	 * @override
	 */
	@Override
	public BaseCardList getGameState() {
		return (PlayerCardList)this.tableModel;
	}

	public LiengTable(GameTableActivity activity) {
		super(activity);

		// This must be set before any accessor or update runs, since they all cast tableModel.
		this.tableModel = new PlayerCardList();
	}

	/**
	 * @override
	 */
	@Override
	public boolean applyTableUpdate(PacketReader reader) {
		// The base class reads the common part first. After it, the fields must be read in this
		// order: limit, total, previousSeat, firstSeat, currentIndex, then per-seat records.
		if(!super.applyTableUpdate(reader))
			return false;
		// In phase 1 or 100 the rest of the reader is left unread; the view is redrawn and the
		// update counts as applied.
		if(this.tableModel.phase == 1 || this.tableModel.phase == 100) {
			this.tableView.showDialog();
			return true;
		}

		((PlayerCardList)this.tableModel).limit = reader.readInt();
		((PlayerCardList)this.tableModel).total = reader.readInt();

		((PlayerCardList)this.tableModel).previousSeat = reader.readByte();
		((PlayerCardList)this.tableModel).firstSeat = reader.readByte();
		((PlayerCardList)this.tableModel).currentIndex = reader.readByte();

		// Each record is a seat byte, a total int and an active byte (1 means still in). Only the
		// local seat's record then carries three card codes; every other seat gets three face-down
		// placeholders.
		while(reader.hasMore()) {
			byte playerIndex = reader.readByte();
			((PlayerCardList)this.tableModel).getItemAt(playerIndex).total = reader.readInt();
			((PlayerCardList)this.tableModel).getItemAt(playerIndex).active = (reader.readByte() == 1);
			// A seat marked inactive shows the fold message but still has its cards set up below.
			if(!((PlayerCardList)this.tableModel).getItemAt(playerIndex).active) {
				RoundTableScene foldedItem = ((PlayerCardList)this.tableModel).getItemAt(playerIndex);
				((Activity)GameEngine.activity).getResources();
				foldedItem.showMessage("\u00dap b\u1ecf");
			}

			// selectedIndex marks the local player's seat. Only that record includes card codes,
			// so reading them for any other seat would misalign every later read.
			if(playerIndex == ((PlayerCardList)this.tableModel).selectedIndex) //if player current (self)
			{
				PriorityList hand = new PriorityList();
				for(int i = 0; i < 3; i++)
					hand.addItem(Card.fromCode(reader.readByte()));

				RoundTableScene playerItem = ((PlayerCardList)this.tableModel).getCurrentAsRow();
				playerItem.panel.setValue(playerItem.total);
				playerItem.panel.mainSprite.x = playerItem.panel.spacingX;
				playerItem.panel.mainSprite.y = playerItem.panel.spacingY;
				playerItem.panel.mainSprite.setVisible(true);
				playerItem.panel.animating = true;

				playerItem.hand = hand;
				for (Card card : hand) {
					ToggleSprite sprite = new ToggleSprite(card.row, card.column, 0, 0);
					int size = playerItem.moves.size();
					playerItem.moves.attach(sprite);
					// Each sprite is inserted at the current size, so sprites follow the hand's
					// iteration order.
					playerItem.moves.add(size, sprite);
				}
				playerItem.moves.layoutItems();

				continue;
			}

			RoundTableScene playerItem = ((PlayerCardList)this.tableModel).getItemAt(playerIndex);
			playerItem.panel.setValue(playerItem.total);
			playerItem.panel.mainSprite.x = playerItem.panel.spacingX;
			playerItem.panel.mainSprite.y = playerItem.panel.spacingY;
			playerItem.panel.mainSprite.setVisible(true);
			playerItem.panel.animating = true;

			// Placeholder cards (row 1, column 1) are flipped face down and inserted at the front.
			for(int i = 0; i < 3; i++) {
				ToggleSprite card = new ToggleSprite((byte) 1, (byte) 1, 0, 0);
				card.flip();
				playerItem.moves.attach(card);
				playerItem.moves.add(0, card);
			}

			playerItem.moves.layoutItems();
		}
		this.refreshBoard();
		this.tableView.showDialog();

		return true;
	}

	/**
	 * Returns false with no changes if the base countdown refuses. Otherwise the turn counter
	 * becomes the bet limit and the pot starts at limit times active players, e.g. limit 100 with
	 * 4 active gives total 400.
	 */
	public boolean startRound(PriorityList extraCards, int turnIdx) {
		if(!super.startCountdown(turnIdx, extraCards))
			return false;

		((PlayerCardList)this.tableModel).limit = ((PlayerCardList)this.tableModel).turnCounter;
		((PlayerCardList)this.tableModel).total = ((PlayerCardList)this.tableModel).limit * ((PlayerCardList)this.tableModel).activeCount;
		((PlayerCardList)this.tableModel).firstSeat = turnIdx;
		((PlayerCardList)this.tableModel).previousSeat = turnIdx;
		((PlayerCardList)this.tableModel).currentIndex = turnIdx;
		// Seats with an empty slot or in state 2 place no bet.
		for(int i = 0; i < ((PlayerCardList)this.tableModel).capacity; i++) {
			if(((PlayerCardList)this.tableModel).slots[i] == null || ((PlayerCardList)this.tableModel).getItemAt(i).state == 2)
				continue;
			((PlayerCardList)this.tableModel).getItemAt(i).placeBet(((PlayerCardList)this.tableModel).turnCounter);
		}
		((PlayerCardList)this.tableModel).getCurrentAsRow().setHand(extraCards);

		// The slide animation runs on the shared timer every 20 ms after a 20 ms delay, starting
		// from the pot total just set.
		SixSpriteScene.SlideTimerTask slideEffect = new SixSpriteScene.SlideTimerTask(
				this.getGameState().total);
		GameEngine.timer.scheduleAtFixedRate(slideEffect, 20, 20);

		// This single list of placeholder cards is handed to every other seat through setHand.
		PriorityList faceDownHand = new PriorityList();
		for (int i = 0; i < 3; i++)
			faceDownHand.add(new Card((byte) 1, (byte) 1));
		for (int i = 0; i < 6; i++) {
			// Skips empty seats, seats in state 2 and the local seat, which already received
			// extraCards.
			if(((PlayerCardList)this.tableModel).getItemAt(i) == null || ((PlayerCardList)this.tableModel).getItemAt(i).state == 2 || ((PlayerCardList)this.tableModel).getItemAt(i) == ((PlayerCardList)this.tableModel).getCurrentAsRow())
				continue;
			((PlayerCardList)this.tableModel).getItemAt(i).setHand(faceDownHand);
			((PlayerCardList)this.tableModel).getItemAt(i).moves.start();
		}
		{ //flip-self
			// The local seat's sprites are put in phase 1 before its moves start.
			for (ToggleSprite card : ((PlayerCardList)this.tableModel).getCurrentAsRow().moves)
				card.setPhase(1);
		}
		((PlayerCardList)this.tableModel).getCurrentAsRow().moves.startAndWait();

		((PlayerCardList)this.tableModel).phase = 3;
		// Phase 3 is set only after every seat's deal animation has been started.
		this.refreshBoard();
		this.tableView.showDialog();
		return true;
	}

	/**
	 * Plays animation 10 on each listed seat; an empty array does nothing.
	 */
	private void resetSeats(int... winners) {
		for(int i = 0; i < winners.length; i++) {
			int winnerIdx = winners[i];
			((PlayerCardList)this.tableModel).getItemAt(winnerIdx).playAnimation(10);
		}
	}

	/**
	 * results holds three cards per seat, and the first card's value is the seat index. Example:
	 * with six entries, results.get(3).value names the second seat. Entries left over beyond a
	 * multiple of three are dropped by the integer division.
	 */
	public void showResults(int[] winners, TicketList results) {
		super.clearHighlightedSeats();
		this.refreshSeats();
		this.startUpdateTimer();
		// cls is indexed by lngIdx: 3 for sap, 2 for lieng, 1 when every rank is 11 or higher, 0
		// for points.
		String[] cls = new String[4];
		((Activity)GameEngine.activity).getResources();
		cls[0] = "M\u1eadu th\u1ea7u";
		((Activity)GameEngine.activity).getResources();
		cls[1] = "\u0110\u0129";
		((Activity)GameEngine.activity).getResources();
		cls[2] = "Li\u00eang";
		((Activity)GameEngine.activity).getResources();
		cls[3] = "S\u00e1p";

		for (int i = 0; i < results.size() / 3; i++) {
			int winnerIdx = ((Card)results.get(i * 3)).value;
			RoundTableScene playerItem = ((PlayerCardList)this.tableModel).getItemAt(winnerIdx);

			Card[] items = new Card[] {
				(Card)results.get(i * 3),
				(Card)results.get(i * 3 + 1),
				(Card)results.get(i * 3 + 2)
			};
			playerItem.hand = new PriorityList();
			for (Card item : items)
				playerItem.hand.addItem(item);

			// The local seat already shows its own cards; for other seats, the first three sprites
			// take the revealed cards and are turned face up.
			if (!playerItem.isSelf) {
				for(int j = 0; j < 3; j++) {
					playerItem.moves.get(j).setCard(items[j].row, items[j].column);
					playerItem.moves.get(j).show(); //flip 3-pieces
				}
			}

			int lngIdx;
			PriorityList ld = (PriorityList) ((PlayerCardList)this.tableModel).getItemAt(winnerIdx).hand;
			// The tests compare cards in stored order, so they rely on addItem having sorted the
			// hand by ascending row. Example: rows 4,5,6 pass the lieng test, and rows 1,12,13 are
			// accepted as a special case.
			if ((((Card)ld.get(0)).row == ((Card)ld.get(1)).row) //sap
					&& (((Card)ld.get(0)).row == ((Card)ld.get(2)).row))
				lngIdx = 3; //sap
			else if ((((Card)ld.get(0)).row + 1 == ((Card)ld.get(1)).row
							&& ((Card)ld.get(0)).row + 2 == ((Card)ld.get(2)).row)
						|| (((Card)ld.get(0)).row == 1
							&& ((Card)ld.get(1)).row == 12
							&& ((Card)ld.get(2)).row == 13))
				lngIdx = 2; //lieng
			else {
				// Reached only when the hand is neither sap nor lieng.
				boolean isBigBig = true; //all ranks 11 or higher
				for (Card item : ld) {
					if (item.row < 11) {
						isBigBig = false;
						break;
					}
				}
				if (isBigBig)
					lngIdx = 1;
				else
					lngIdx = 0; //points
			}

			String lastMessage = cls[lngIdx];
			if(lngIdx == 0) {
				// A points hand is labeled with the seat's sumDigits result followed by a unit
				// word.
				String points = "" + ((PlayerCardList)this.tableModel).getItemAt(winnerIdx).sumDigits();
				((Activity)GameEngine.activity).getResources();
				lastMessage = points + " " + "\u0111i\u1ec3m";
			}
			// The label is queued and shown through enqueueMessage and showNextMessage, and also
			// set directly through showMessage.
			CardActor player = ((PlayerCardList)this.tableModel).getItemAt(winnerIdx);
			player.enqueueMessage(lastMessage);
			player.showNextMessage();
			((PlayerCardList)this.tableModel).getItemAt(winnerIdx).showMessage(lastMessage);
		}

		// Runs after every hand has been labeled. Phase 100 then makes applyTableUpdate only
		// redraw the dialog.
		this.startCountdown(winners);
		this.payoutWinners(winners);
		this.resetSeats(winners);
		((PlayerCardList)this.tableModel).phase = 100;
		this.tableView.showDialog();
	}

}
