package com.telrorix.testdex;

/**
 * Six-seat betting model (Poker, Xì tố, Liêng): the seats are BetPanels, limit is the bet each
 * seat must reach this round, total the pot, and previousSeat the seat that closes the round.
 */
public abstract class BaseCardList extends PlayerSlots {
    public int limit;
    public int total;
    public int previousSeat = -1;
    public int firstSeat;

    public BaseCardList() {
        super(6);
    }

    public final BetPanel current() {
        return (BetPanel) getCurrent();
    }

    public final BetPanel getPanel(int index) {
        return (BetPanel) getSlot(index);
    }

    /**
     * True when the betting round is over: fewer than two seats are left, or the next seat to
     * act is the one that closes the round.
     */
    public final boolean isSettled() {
        countActive();
        return this.activeCount < 2 || nextSeat(this.currentIndex) == this.previousSeat;
    }

    /** Splits the pot evenly among the winners. */
    public final void applyResults(int... winners) {
        if (winners.length == 0) {
            return;
        }
        int share = this.total / winners.length;
        for (int i = 0; i < winners.length; i++) {
            getPanel(winners[i]).addScore(share);
        }
        this.total = 0;
    }
}
