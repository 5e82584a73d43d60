/*
 * Runs the battle table screen. It parses table snapshots from the server, starts each turn in
 * startCountdown, and shows round results and instant wins on the seat panels. Played cards are
 * animated through pendingAnims, a centered SpriteList: applyTableUpdate and queueAnimations fill
 * it and clearPendingAnimations empties it. The table model's phase links these steps:
 * startCountdown sets 2, showResult and showWin set 100, and applyTableUpdate reads a snapshot
 * body only outside phases 1 and 100.
 */
package com.telrorix.testdex;

import android.app.Activity;

import java.util.Iterator;

/**
 * Battle table scene. The constructor always sets state to a BattleState, and every cast of
 * this.tableModel in this class relies on that.
 */
public final class BattleScreen extends SlotSpriteScene implements TouchListener {
	public boolean resultShown;
	/**
	 * Sprites for the cards of the latest play, laid out by the settings in the constructor with
	 * this screen as listener.
	 */
	private SpriteList pendingAnims = new SpriteList();

	@Override
	public final CardActor getCurrentSeat() {
		return ((BattleState) this.tableModel).getCurrentCard();
	}

	@Override
	public final CardActor getSeat(int index) {
		return (MenuPanel) ((BattleState) this.tableModel).slots[index];
	}

	public BattleScreen(CardGameActivity activity) {
		super(activity);
		// Lays pending sprites out 160 wide with 20 between them, centered on half the screen
		// width at y 240.
		this.pendingAnims.itemWidth = 160;
		this.pendingAnims.centerX = GameEngine.screenWidth / 2;
		this.pendingAnims.centerY = 240f;
		this.pendingAnims.spacingX = 20f;
		this.pendingAnims.spacingY = 0f;
		this.pendingAnims.setListener(this);
		this.tableModel = new BattleState();
	}

	@Override
	protected final int getPlayerCount() {
		return 23;
	}

	@Override
	public final int getGameType() {
		// Example: turnCounter 2 with activeCount 4 gives 2 * 3 * 26 = 156, and a single active
		// seat gives 0.
		return ((BattleState) this.tableModel).turnCounter * (((BattleState) this.tableModel).activeCount
				- 1) * 26;
	}

	@Override
	public final boolean applyTableUpdate(PacketReader reader) {
		if(!super.applyTableUpdate(reader)) {
			return false;
		}

		PlayerSlots tableState = this.tableModel;

		// The snapshot is only applied while a round is in progress
		if(tableState.phase != 1 && tableState.phase != 100) {
			((BattleState) this.tableModel).currentIndex = ((int) reader.readByte());
			((BattleState) this.tableModel).roundStart = ((int) reader.readByte());
			((BattleState) this.tableModel).moveLocked = (reader.readByte() == 1 ? true :
					false);
			((BattleState) this.tableModel).turnCount = ((int) reader.readByte());
			((BattleState) this.tableModel).placedCount = ((int) reader.readByte());
			((BattleState) this.tableModel).actionCount = ((int) reader.readByte());
			// An index of -1 means no seat, and any other value indexes slots directly.
			byte lastIndex = reader.readByte();
			((BattleState) this.tableModel).lastCard = (lastIndex == -1 ? null :
					(MenuPanel) ((BattleState) this.tableModel).slots[((int) lastIndex)]);
			byte currentCardIndex = reader.readByte();
			((BattleState) this.tableModel).currentCard = (currentCardIndex == -1 ? null :
					(MenuPanel) ((BattleState) this.tableModel).slots[((int) currentCardIndex)]);
			((BattleState) this.tableModel).lastRound = ((int) reader.readByte());
			((BattleState) this.tableModel).selectedCards = new CardGroup();
			// A count byte comes before the card codes, so a zero or negative count reads no
			// cards; pendingCards then shares this same group object.
			byte selectedCount = reader.readByte();

			int i;
			for(i = 0; i < selectedCount; ++i) {
				((BattleState) this.tableModel).selectedCards.add(Card
						.fromCode(reader.readByte()));
			}

			((BattleState) this.tableModel).pendingCards = ((BattleState) this.tableModel)
					.selectedCards;
			((BattleState) this.tableModel).previousCards = new CardGroup();
			// Uses the same count-then-codes layout as the selected cards.
			byte previousCount = reader.readByte();

			for(i = 0; i < previousCount; ++i) {
				((BattleState) this.tableModel).previousCards
						.add(Card.fromCode(reader.readByte()));
			}

			// Per-seat records follow until the packet is exhausted
			while(reader.hasMore()) {
				// Each record is a seat index, a state byte and a show flag. Only the record for
				// the locally selected seat adds a hand count and card codes, so parsing stays
				// aligned only if that check matches the sender.
				byte seatIndex = reader.readByte();
				((MenuPanel) ((BattleState) this.tableModel).slots[((int) seatIndex)])
						.setState3(reader.readByte());
				byte showFlag = reader.readByte();

				if(seatIndex == ((BattleState) this.tableModel).selectedIndex) {
					CardGroup hand = new CardGroup();
					byte handCount = reader.readByte();

					for(i = 0; i < handCount; ++i) {
						hand.add(Card.fromCode(reader.readByte()));
					}

					// Shows the first seat actor moved to x 20, its y kept.
					Actor seatActor = this.seatViews[0];
					float originX = this.seatViews[0].y;
					seatActor.x = 20f;
					seatActor.y = originX;
					seatActor.visible = true;
					// Loads the hand into the selected seat's panel, sets every hand sprite to
					// phase 1 before starting the layout, then attaches this screen, the same
					// steps startCountdown takes.
					MenuPanel currentSeat = ((BattleState) this.tableModel).getCurrentCard();
					currentSeat.setHand(hand);
					Iterator<ToggleSprite> spriteIterator = currentSeat.moves.iterator();

					while(spriteIterator.hasNext()) {
						spriteIterator.next().setPhase(1);
					}

					currentSeat.moves.start();
					((BattleState) this.tableModel).getCurrentCard().attachData(this);
				}

				// Flag 1 shows the panel and any other value finishes its spawn; labels are
				// refreshed in both cases.
				if(showFlag == 1) {
					((MenuPanel) ((BattleState) this.tableModel).slots[((int) seatIndex)]).showPanel();
				}
				else {
					((MenuPanel) ((BattleState) this.tableModel).slots[((int) seatIndex)]).finishSpawn();
				}

				((MenuPanel) ((BattleState) this.tableModel).slots[((int) seatIndex)]).updateLabels();
			}

			// Rebuilds the pending pile from the selected cards, each sprite starting at the
			// current seat's hand center offset by -37, -52 and appended at the end.
			int currentIndex = ((BattleState) this.tableModel).currentIndex;
			Iterator<Card> cardIterator = ((BattleState) this.tableModel).selectedCards.iterator();

			while(cardIterator.hasNext()) {
				Card card = cardIterator.next();
				ToggleSprite sprite = new ToggleSprite(card.row, card.column, ((
						MenuPanel) ((BattleState) this.tableModel).slots[currentIndex]).moves
								.centerX - 37f, ((MenuPanel) ((BattleState) this.tableModel).slots[currentIndex])
										.moves.centerY - 52f);
				SpriteList carousel = this.pendingAnims;
				int size = this.pendingAnims.size();
				carousel.configureSeat(sprite);
				carousel.add(size, sprite);
			}

			this.pendingAnims.startAndWait();
			this.showOverlay();
		}

		// Reached in every phase once the base update succeeds, including 1 and 100 where no body
		// was read.
		this.tableView.showDialog();
		return true;
	}

	/**
	 * Finishes the spawn of each occupied seat not in state 2, then clears the selection, which
	 * locks moves and zeroes the turn count.
	 */
	public final void resetCards() {
		int seat = 0;

		while(seat < ((BattleState) this.tableModel).capacity) {
			if(((BattleState) this.tableModel).slots[seat] != null
					&& ((MenuPanel) ((BattleState) this.tableModel).slots[seat]).state != 2) {
				((MenuPanel) ((BattleState) this.tableModel).slots[seat]).finishSpawn();
			}

			++seat;
		}

		((BattleState) this.tableModel).clearSelection();
	}

	@Override
	public final boolean startCountdown(int seat, TicketList hand) {
		if(!super.startCountdown(seat, hand)) {
			return false;
		}

		// While this stays true, showResult skips animation 9.
		this.resultShown = true;
		this.resetCards();
		((BattleState) this.tableModel).setTurn(seat);
		MenuPanel currentSeat = ((BattleState) this.tableModel).getCurrentCard();
		currentSeat.setHand(hand);
		Iterator<ToggleSprite> spriteIterator = currentSeat.moves.iterator();

		while(spriteIterator.hasNext()) {
			spriteIterator.next().setPhase(1);
		}

		currentSeat.moves.start();
		((BattleState) this.tableModel).getCurrentCard().attachData(this);
		// Refreshes labels only on occupied seats outside state 2, the same filter setTurn used.
		int index = 0;

		while(index < ((BattleState) this.tableModel).capacity) {
			if(((BattleState) this.tableModel).slots[index] != null
					&& ((MenuPanel) ((BattleState) this.tableModel).slots[index]).state != 2) {
				((MenuPanel) ((BattleState) this.tableModel).slots[index]).updateLabels();
			}

			++index;
		}

		this.showOverlay();
		((BattleState) this.tableModel).phase = 2;
		this.tableView.showDialog();
		return true;
	}

	/**
	 * Sends an empty card group through PacketFactory2.sendTicketList.
	 */
	public static void sendEmptyList() {
		PacketFactory2.sendTicketList(new CardGroup());
	}

	public final void showResult(int seat, int amount, CardGroup cards) {
		super.cancelCountdown();
		((BattleState) this.tableModel).assignCards(seat, cards);
		if(seat != -1) {
			MenuPanel seatPanel = (MenuPanel) ((BattleState) this.tableModel).slots[seat];
			((BattleState) this.tableModel).resetCounters();
			seatPanel.addScore(amount);
			String message = "";
			// The label follows totalScore after addScore, not the sign of amount.
			if(seatPanel.totalScore > 0) {
				message = message + "Thắng\n+";
			}
			else {
				message = message + "Thua\n";
			}

			// %,d groups digits by the default locale, e.g. 1234567 becomes 1,234,567 in an
			// English locale.
			seatPanel.enqueueMessage(message + String.format("%,d", new Object[] { Integer.valueOf(seatPanel
					.totalScore) }) + " $");
			seatPanel.showNextMessage();
			// Other seats get their side widgets hidden and each revealed card added to their hand
			// layout by row and column.
			if(seat != ((BattleState) this.tableModel).selectedIndex) {
				MenuPanel revealedPanel = (MenuPanel) ((BattleState) this.tableModel).slots[seat];
				revealedPanel.animator.setVisible(false);
				revealedPanel.subIcon.setVisible(false);
				revealedPanel.valueLabel.setVisible(false);
				((MenuPanel) ((BattleState) this.tableModel).slots[seat]).hand = cards;
				Iterator<Card> cardIterator = cards.iterator();

				while(cardIterator.hasNext()) {
					Card card = cardIterator.next();
					((MenuPanel) ((BattleState) this.tableModel).slots[seat]).moves
							.addSeat(card.row, card.column);
				}

				((MenuPanel) ((BattleState) this.tableModel).slots[seat]).moves.start();
			}

			// A positive amount plays animation 10.
			if(amount > 0) {
				((MenuPanel) ((BattleState) this.tableModel).slots[seat]).playAnimation(10);
			}

			// Animation 9 plays only for a seat still in state 13 while resultShown is false.
			if(((MenuPanel) ((BattleState) this.tableModel).slots[seat]).getState() == 13
					&& !this.resultShown) {
				((MenuPanel) ((BattleState) this.tableModel).slots[seat]).playAnimation(9);
			}
		}

		((BattleState) this.tableModel).phase = 100;
		// With phase now 100, applyTableUpdate reads no snapshot body until the phase changes.
		this.tableView.showDialog();
	}

	public final boolean showWin(int seat, int amount, CardGroup cards) {
		// Cancels the countdown, refreshes seats and empties the old pending sprites before the
		// winner's cards are moved into the pile.
		super.cancelCountdown();
		this.refreshSeats();
		this.clearPendingAnimations();
		if(seat != ((BattleState) this.tableModel).selectedIndex) {
			MenuPanel revealedPanel = (MenuPanel) ((BattleState) this.tableModel).slots[seat];
			revealedPanel.animator.setVisible(false);
			revealedPanel.subIcon.setVisible(false);
			revealedPanel.valueLabel.setVisible(false);
		}

		this.queueAnimations(seat, cards);
		((BattleState) this.tableModel).selectCard(seat);
		// selectCard has set every occupied seat to state 0 and added each other seat to
		// actionCount.
		MenuPanel seatPanel = (MenuPanel) ((BattleState) this.tableModel).slots[seat];
		((BattleState) this.tableModel).resetCounters();
		seatPanel.addScore(amount);
		((Activity) GameEngine.activity).getResources();
		// Unlike showResult, this message always carries a plus sign and has no space before the
		// dollar sign.
		String title = String.valueOf("Thắng trắng");
		seatPanel.enqueueMessage(title + "\n+" + String.format("%,d", new Object[] { Integer
				.valueOf(seatPanel.totalScore) }) + "$");
		seatPanel.showNextMessage();
		((MenuPanel) ((BattleState) this.tableModel).slots[seat]).playAnimation(8);
		((BattleState) this.tableModel).phase = 100;
		this.tableView.showDialog();
		return true;
	}

	/**
	 * An empty list returns at once. Otherwise the list is handed to a BetListRefresher through
	 * GameUtils.runAndWait, then entries are removed from the front until none remain.
	 */
	public final void clearPendingAnimations() {
		if(this.pendingAnims.size() == 0) {
			return;
		}

		SpriteList carousel = this.pendingAnims;
		GameUtils.runAndWait(carousel.seatListener, new BetListRefresher(carousel));

		while(!this.pendingAnims.isEmpty()) {
			this.pendingAnims.remove(0);
		}
	}

	public final void queueAnimations(int seat, CardGroup cards) {
		// For the local seat, existing hand sprites move out of the scene and hand into the pile,
		// and cards with no matching sprite are skipped. The hand is then relaid and the cards are
		// dropped from its entries.
		if(seat == this.tableModel.selectedIndex) {
			Iterator<Card> cardIterator = cards.iterator();

			while(cardIterator.hasNext()) {
				Card card = cardIterator.next();
				ToggleSprite sprite = ((BattleState) this.tableModel).getCurrentCard().moves
						.findSeat((int) card.row, (int) card.column);
				if(sprite != null) {
					this.removeActor(sprite);
					((BattleState) this.tableModel).getCurrentCard().moves.remove(sprite);
					SpriteList carousel = this.pendingAnims;
					int size = this.pendingAnims.size();
					carousel.configureSeat(sprite);
					carousel.add(size, sprite);
				}
			}

			((BattleState) this.tableModel).getCurrentCard().moves.start();
			((BattleState) this.tableModel).getCurrentCard().removeEntries(cards);
		}
		else {
			// Other seats have no hand sprites, so new ones start at that seat's hand center
			// offset by -37, -52.
			Iterator<Card> cardIterator = cards.iterator();

			while(cardIterator.hasNext()) {
				Card card = cardIterator.next();
				ToggleSprite sprite = new ToggleSprite(card.row, card.column,
						((MenuPanel) ((BattleState) this.tableModel).slots[seat]).moves
								.centerX - 37f, ((MenuPanel) ((BattleState) this.tableModel).slots[seat])
										.moves.centerY - 52f);
				SpriteList carousel = this.pendingAnims;
				int size = this.pendingAnims.size();
				carousel.configureSeat(sprite);
				carousel.add(size, sprite);
			}
		}

		this.pendingAnims.startAndWait();
	}

	/**
	 * Returns false when the table isn't ready or no seat is selected. Type 0 turns on
	 * interaction, type 1 (release) drops a dragged card in place, type 2 (move) makes room for it.
	 */
	@Override
	public final boolean onConfirm(ToggleSprite sprite, GameEvent event) {
		boolean handled = true;
		if(!this.tableReady) {
			handled = false;
		}
		else {
			if(((BattleState) this.tableModel).getCurrentCard() == null) {
				handled = false;
			}
			else {
				// Event types other than 0, 1 and 2 do nothing but still return true.
				switch(event.getType()) {
				case 0: {
					if(!this.interactive) {
						PlayerSlots tableState = this.tableModel;
						// When it is not this player's turn, returns true without turning on
						// interaction.
						if(tableState.currentIndex != tableState.selectedIndex) {
							return handled;
						}

						this.interactive = true;
					}

					break;
				}
				case 1: {
					((BattleState) this.tableModel).getCurrentCard().moves.dropItem(sprite);
					break;
				}
				case 2: {
					((BattleState) this.tableModel).getCurrentCard().moves.rearrangeAround(sprite);
					break;
				}
				}
			}
		}

		return handled;
	}

	@Override
	protected final void onRoundReset() {
		// Drops any sprites still pending when the round resets.
		this.clearPendingAnimations();
	}
}
