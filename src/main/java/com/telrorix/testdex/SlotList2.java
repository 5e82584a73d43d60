/*
 * A six-seat PlayerSlots whose seats are Slot objects; it casts lookups to Slot, sets phase to 1
 * on reset and to 100 once allPlayed succeeds, and settles a round's score between the first idle
 * seat and the active ones.
 */
package com.telrorix.testdex;

public final class SlotList2 extends PlayerSlots {

	@Override
	public final CardActor getSelected()
	{
		CardActor basePlayer = super.getSelected();
		if (basePlayer == null)
			return null;
		return (Slot) basePlayer;
	}

	public SlotList2() {
		super(6);
	}

	@Override
	public final void reset() {
		phase = 1;
	}

	@Override
	public final void updateAll() {
		super.updateAll();
	}

	@Override
	protected final CardActor createSlot(ItemInfo info) {
		Slot plr = new Slot(info);
		plr.playerSeat = (byte) info.intB;
		return plr;
	}

	public final boolean allPlayed() {
		// Fails at the first occupied seat in state 1 that is not round-active; a table with no
		// such seat counts as all played.
		for (int i = 0; i < capacity; i++)
			if (slots[i] != null && ((Slot) super.getSlot(i)).state == 1)
				if (!((Slot) super.getSlot(i)).isRoundActive)
					return false;
		phase = 100;
		return true;
	}

	public final void applyScore(int serverScore) {
		Slot dealer = (Slot) super.getSlot(serverScore);
		Slot dealer2 = findIdleSlot();
		resetCounters();
		// Read after resetCounters; e.g. a turnCounter of 100 gives a score of -100 and a
		// loseScore of 95, the cast truncating any fraction.
		final int score = -turnCounter;
		final int loseScore = (int) (turnCounter * 0.95F);
		// If the given seat is idle, then for each active seat the first idle seat gets score and
		// the active seat gets loseScore; otherwise the idle seat gets loseScore and the given
		// seat gets score.
		if (dealer.state == 0) {
			for (int i = 0; i < capacity; i++)
				if (slots[i] != null && ((Slot) super.getSlot(i)).state == 1) {
					dealer2.addScore(score);
					((Slot) super.getSlot(i)).addScore(loseScore);
					((Slot) super.getSlot(i)).isRoundActive = true;
				}
			return;
		}
		dealer2.addScore(loseScore);
		dealer.addScore(score);
		dealer.isRoundActive = true;
	}

	public final Slot currentSlot() {
		CardActor player = super.getSelected();
		if (player == null)
			return null;
		else
			return (Slot) player;
	}

	public final Slot getSlot2(int paramInt) {
		return (Slot) super.getSlot(paramInt);
	}

	public final Slot findIdleSlot() {
		for (int n = 0; n < capacity; n++)
			if (slots[n] != null && slots[n].state == 0)
				return (Slot) super.getSlot(n);
		return null;
	}

	public final Slot lastSlot() {
		return (Slot) super.getCurrent();
	}
}
