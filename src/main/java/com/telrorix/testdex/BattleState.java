/*
 * Holds battle round state on top of PlayerSlots, where every slot is a MenuPanel built by
 * createSlot. It tracks the current play in selectedCards, with previousCards and pendingCards,
 * the seats that made the last and current plays, and counters for turns, placements and actions.
 * setTurn opens a round, setPendingMoves records each play, isMoveValid checks a play against the
 * current one, and assignCards and selectCard record finishes.
 */
package com.telrorix.testdex;

public final class BattleState extends PlayerSlots {
	protected int placedCount;
	protected int actionCount;
	protected int roundStart;
	protected int lastRound;
	protected CardGroup selectedCards;
	protected CardGroup previousCards;
	protected CardGroup pendingCards;
	protected int turnCount;
	protected MenuPanel lastCard;
	protected boolean moveLocked;
	protected MenuPanel currentCard;

	@Override
	public final CardActor getSlot(int index) {
		return ((MenuPanel) this.slots[index]);
	}

	@Override
	public final CardActor getSelected() {
		CardActor selected = super.getSelected();
		MenuPanel selectedPanel = selected == null ? null : ((MenuPanel) selected);
		return ((CardActor) selectedPanel);
	}

	public BattleState() {
		super(4);
	}

	@Override
	public final void reset() {
		this.currentIndex = 0;
		this.placedCount = 0;
		this.actionCount = 0;
		this.phase = 1;
	}

	public final boolean isPaused() {
		return this.moveLocked;
	}

	public final boolean isLastRound() {
		// Example: with 4 active seats this becomes true once turnCount reaches 3.
		boolean lastRound = this.turnCount >= this.activeCount - 1 ? true : false;
		return lastRound;
	}

	@Override
	protected final CardActor createSlot(ItemInfo roomInfo) {
		return new MenuPanel(roomInfo);
	}

	public final void setTurn(int seat) {
		this.currentIndex = seat;
		int index = 0;
		while(index < this.capacity) {
			if(this.slots[index] != null && this.slots[index].state != 2) {
				((MenuPanel) this.slots[index]).setState3(13);
			}

			++index;
		}

		this.roundStart = this.activeCount;
	}

	public final void clearSelection() {
		// While moves are locked, the next play leads freely, and isMoveValid rejects only groups
		// of type 0.
		this.moveLocked = true;
		this.turnCount = 0;
		this.lastCard = null;
		this.currentCard = null;
	}

	public final void selectCard(int seat) {
		((MenuPanel) this.slots[seat]).setState3(0);
		int index = 0;
		while(index < this.capacity) {
			if(this.slots[index] != null && this.slots[index].state != 2) {
				if(index != seat) {
					((MenuPanel) this.slots[index]).setState3(0);
					// Example: four occupied seats outside state 2 add 3 to actionCount.
					++this.actionCount;
				}
			}

			++index;
		}
	}

	public final boolean advanceTurn2() {
		int attempts = 0;
		while(true) {
			this.currentIndex = this.nextSeat(this.currentIndex);
			// Returns false on the eleventh step after ten seats were checked, leaving
			// currentIndex where it stepped. Otherwise it stops at the first seat that is neither
			// idle nor active.
			if(++attempts > 10) {
				return false;
			}

			if(!((MenuPanel) super.getCurrent()).isIdle() && !((MenuPanel) super.getCurrent()).isActive()) {
				break;
			}
		}

		return true;
	}

	public final void incrementTurns() {
		++this.turnCount;
	}

	public final boolean setPendingMoves(CardGroup cards) {
		this.moveLocked = false;
		// previousCards takes the old play, and pendingCards shares the new group object.
		this.previousCards = this.selectedCards;
		this.selectedCards = cards;
		this.pendingCards = this.selectedCards;
		MenuPanel current = (MenuPanel) super.getCurrent();
		this.lastCard = this.currentCard;
		this.currentCard = current;
		((MenuPanel) super.getCurrent()).setState3(((MenuPanel) super.getCurrent()).getState() - cards.size());
		return ((MenuPanel) super.getCurrent()).isIdle();
	}

	public final void assignCards(int seat, CardGroup cards) {
		if(seat != -1) {
			((MenuPanel) this.slots[seat]).slotRow = this.placedCount;
			++this.placedCount;
			++this.actionCount;
			if(seat != this.selectedIndex) {
				((MenuPanel) this.slots[seat]).hand = cards;
			}
		}
	}

	public final boolean discardCard(int seat) {
		boolean stillPlaying;
		// An idle seat leaves the count of active seats, and the method returns false.
		if(((MenuPanel) this.slots[seat]).isIdle()) {
			--this.activeCount;
			--this.actionCount;
			stillPlaying = false;
		}
		else {
			stillPlaying = true;
		}

		return stillPlaying;
	}

	public final CardGroup getPendingList() {
		CardActor selected = super.getSelected();
		// Needs a selected seat; pendingCards is replaced by that seat's hand's response to it.
		this.pendingCards = ((CardGroup) (selected == null ? null : (MenuPanel) selected).hand)
				.findResponse(this.pendingCards);
		return this.pendingCards;
	}

	public final boolean isMoveValid(CardGroup cards) {
		boolean valid;
		if(this.moveLocked) {
			if(cards.getType() != 0) {
				valid = true;
			}
			else {
				valid = false;
			}
		}
		else {
			// Otherwise the group must beat the current play.
			valid = cards.beats(this.selectedCards);
		}

		return valid;
	}

	public final MenuPanel getCurrentCard() {
		MenuPanel currentPanel;
		CardActor selected = super.getSelected();
		if(selected == null) {
			currentPanel = null;
		}
		else {
			currentPanel = (MenuPanel) selected;
		}

		return currentPanel;
	}

	public final MenuPanel getActiveCard() {
		return (MenuPanel) super.getCurrent();
	}
}
