/*
 * Six-seat table that tracks turn progress through phase and count. reset starts at phase 1.
 * assignHand gives the selected seat a hand (phase 2). endTurn refreshes that seat and counts the
 * turn (phase 3). Once count reaches activeCount, settleBets pays each state-1 seat against the
 * state-0 dealer seat and ends in phase 100. Seats are created as ScoredWidget through createSlot,
 * and the casts in the getters rely on that.
 */
package com.telrorix.testdex;

/**
 * Player seats of the gameplay table.
 */
public final class GameTable extends PlayerSlots {
    /**
     * Incremented once per endTurn and compared with activeCount in settleBets; reset sets it back
     * to zero.
     */
    public int count;// count turns taken

    public GameTable() {
        super(6);
    }

    @Override
    public final void reset() {
        count = 0;
        phase = 1;
    }

    @Override
    public final void updateAll() {
        super.updateAll();
    }

    @Override
    protected final CardActor createSlot(ItemInfo board) {
        return new ScoredWidget(board);
    }

    public final void assignHand(CardHand4 hand) {
        currentIndex = (byte) selectedIndex;
        phase = 2;
        CardActor slot = super.getSelected();
        (slot == null ? null : (ScoredWidget) slot).setData(hand);

    }

    public final void endTurn() {
        CardActor slot = super.getSelected();
        (slot == null ? null : (ScoredWidget) slot).refreshAll();
        count++;
        phase = 3;
    }

    public final boolean settleBets() {
        // Settlement waits until every active seat has ended a turn. Earlier calls return false
        // and leave scores and phase unchanged.
        if (count < activeCount) {
            return false;
        }
        ScoredWidget dealer = getDealerSeat();
        int totalDealerPayout = 0;
        for (int i = 0; i < capacity; i++) {
            if (slots[i] != null && slots[i].state == 1) {
                int payout;
                if (getSeat(i).isBetterThan(dealer)) {
                    // Worked example: a winning seat with score 1000 gets +950 and the dealer's
                    // running total drops by the full 1000. A losing seat with score 1000 pays
                    // 1000 while the dealer total gains 950.
                    payout = (int) (getSeat(i).score * 0.95f);// winner gets 95% of stake
                    totalDealerPayout -= getSeat(i).score;
                } else {
                    payout = -getSeat(i).score;
                    totalDealerPayout += (int) (getSeat(i).score * 0.95f);// dealer collects 95%
                }
                getSeat(i).addScore(payout);

                // show score message to user
                if (payout >= 0) {
                    getSeat(i).playAnimation(10);// win effect
                    getSeat(i).enqueueMessage("+" + String.format("%,d", new Object[]{payout}) + " $");
                    getSeat(i).showNextMessage();
                } else {
                    getSeat(i).playAnimation(11);// lose effect
                    getSeat(i).enqueueMessage(String.format("%,d", new Object[]{payout}) + " $");
                    getSeat(i).showNextMessage();
                }
            }
        }
        // the dealer cannot lose more than the money available
        int maxPayout = -totalDealerPayout > (dealer.isSelf ? GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() : dealer.seatIndex) ? -(dealer.isSelf ? GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() : dealer.seatIndex) : totalDealerPayout;
        // maxPayout caps the dealer's loss at the compared limit: the session balance when the
        // dealer is this player, otherwise dealer.seatIndex. For example, a total of -5000 against
        // a balance of 3000 gives -3000, while any gain passes through unchanged.
        dealer.addScore(maxPayout);

        // A zero result shows no message for the dealer.
        if (maxPayout > 0) {
            dealer.enqueueMessage("+" + String.format("%,d", new Object[]{maxPayout}) + " $");
            dealer.showNextMessage();
        } else if (maxPayout < 0) {
            dealer.enqueueMessage(String.format("%,d", new Object[]{maxPayout}) + " $");
            dealer.showNextMessage();
        }
        // Phase 100 marks the round as settled.
        phase = 100;
        return true;
    }

    public final ScoredWidget getActiveHand() {
        CardActor slot = super.getSelected();
        return slot == null ? null : (ScoredWidget) slot;
    }

    public final ScoredWidget getSeat(int i) {
        return (ScoredWidget) super.getSlot(i);
    }

    public final ScoredWidget getDealerSeat() {
        // The dealer is the first occupied slot whose state is 0; returns null when there is none.
        for (int i = 0; i < capacity; i++) {
            if (slots[i] != null && slots[i].state == 0) {
                return (ScoredWidget) super.getSlot(i);
            }
        }
        return null;
    }

    @Override
    public final CardActor getSelected() {
        CardActor slot = super.getSelected();
        return slot == null ? null : (ScoredWidget) slot;
    }
}
