package com.telrorix.testdex;

/**
 * Chắn table: four GameTable2 seats, the last card shown, the rule options from the table settings
 * and the payout of a round.
 */
public final class TableState extends PlayerSlots {
    public Card2 lastCard;
    public int timeLeft;
    public int moveCount;
    /** Chì bạch thủ, bạch thủ chi, bạch định, tám đỏ: 0 is the basic choice of each. */
    public int[] options = new int[4];
    public boolean advancedRules;
    /** "Ù 4-11": an ù under 4 points counts 11. */
    public boolean requiresMinimum;
    public boolean useSecondValue;

    public TableState() {
        super(4);
    }

    @Override
    public final void reset() {
        this.lastCard = null;
        this.moveCount = 0;
        this.phase = 1;
    }

    @Override
    protected final CardActor createSlot(ItemInfo info) {
        return new GameTable2(info);
    }

    /** The own seat. */
    public final GameTable2 getBoard() {
        CardActor seat = super.getSelected();
        return seat == null ? null : (GameTable2) seat;
    }

    /** The seat whose turn it is. */
    public final GameTable2 getRound() {
        return (GameTable2) super.getCurrent();
    }

    /** The card picked in the own hand, or null. */
    public final CardSprite getSelection() {
        return getBoard().centerPile.findFlippable();
    }

    /**
     * The seat wins points from each other active seat, one stake a point, capped by what that
     * seat holds; it gets 95% of the sum.
     */
    public final void setPoints(int seat, int points) {
        int total = 0;
        for (int i = 0; i < this.capacity; i++) {
            if (this.slots[i] != null && this.slots[i].state != 2 && i != seat) {
                int loss = Math.max(-points * this.turnCounter, -available(this.slots[i]));
                this.slots[i].addScore(loss);
                total += (int) (-loss * 0.95F);
            }
        }
        this.slots[seat].addScore(total);
    }

    /**
     * The seat pays points (at least minimum) to each other active seat, capped by what it holds;
     * each gets 95% of its share.
     */
    public final void setPoints(int seat, int points, int minimum) {
        CardActor payer = this.slots[seat];
        int share = Math.max(points, minimum) * this.turnCounter;
        for (int i = 0; i < this.capacity; i++) {
            if (this.slots[i] != null && this.slots[i].state != 2 && i != seat) {
                int loss = Math.max(-share, -available(payer));
                payer.addScore(loss);
                this.slots[i].addScore((int) (-loss * 0.95F));
            }
        }
    }

    private static int available(CardActor seat) {
        return seat.isSelf ? GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() : seat.seatIndex;
    }
}
