/*
 * Keeps the state of a four-seat card round on top of PlayerSlots and settles its scores. reset
 * and resetRound clear the counters. playCards records each play as lastCards, removes the cards
 * from the selected seat's hand when that seat is the current one, and lowers the current seat's
 * state by the card count. canBeat checks a new play against lastCards, and suggestCards searches
 * the selected hand for something stronger than candidateCards. The scoring methods move points
 * with addScore: each loss is capped by the session balance for an isSelf seat, or by seatIndex
 * for any other seat, and the winner gets 95% of what was lost.
 */
package com.telrorix.testdex;

import java.util.Iterator;

public final class CardRound extends PlayerSlots {
    /**
     * Seat that made the leading play through recordPlay; -1 after reset means no seat has.
     * playCards and distributeScore branch on it, and applyPenalty indexes slots with it.
     */
    protected int leaderIndex;
    /**
     * Cards of the latest play; canBeat compares new plays against it, and applyScoreChange and
     * distributeBonus inspect it.
     */
    protected CardHand lastCards;
    /**
     * Starting point for suggestCards: playCards sets it to lastCards, then each suggestion
     * replaces it, so repeated calls step to stronger plays. It can become null or empty after a
     * failed search.
     */
    protected CardHand candidateCards;
    /**
     * playCards shifts this into previousPlayer before reading the new current seat, so
     * previousPlayer is the seat that played before the latest one; applyScoreChange needs it
     * non-null.
     */
    protected SamScene currentPlayer;
    /**
     * True from resetRound until the first playCards; while it is true, canBeat accepts any
     * recognized hand type.
     */
    protected boolean freeTurn;
    /**
     * Counts nextTurn calls since resetRound; isLastTurn tests it against capacity - 1.
     */
    protected int turnCount;
    /**
     * Cleared only by reset, not by resetRound.
     */
    protected int passCount;
    protected SamScene previousPlayer;

    public CardRound() {
        super(4);
    }

    @Override
    public final void reset() {
        this.selectedIndex = 0;
        this.passCount = 0;
        this.leaderIndex = -1;
        this.phase = 1;
    }

    public final boolean isFreeTurn() {
        return this.freeTurn;
    }

    @Override
    protected final CardActor createSlot(ItemInfo info) {
        return new SamScene(info);
    }

    @Override
    public final CardActor getSlot(int index) {
        // The cast holds because createSlot makes every slot a SamScene.
        return ((SamScene)this.slots[index]);
    }

    @Override
    public final CardActor getSelected() {
        CardActor selected = super.getSelected();
        return (selected == null ? null : ((SamScene)selected));
    }

    public final void resetRound() {
        this.freeTurn = true;
        this.turnCount = 0;
        this.previousPlayer = null;
        this.currentPlayer = null;
    }

    /**
     * Every call counts toward isRoundOver; only a leading play (Báo Sâm) moves leaderIndex and
     * the turn to that seat.
     */
    public final void recordPlay(int index, boolean leads) {
        ++this.passCount;
        if(leads) {
            this.leaderIndex = index;
            this.currentIndex = index;
        }
    }

    public final boolean isRoundOver() {
        return this.passCount >= this.capacity;
    }

    /**
     * With capacity 4, this is true once nextTurn has run three times.
     */
    public final boolean isLastTurn() {
        return this.turnCount >= this.capacity - 1;
    }

    public final void nextTurn() {
        ++this.turnCount;
    }

    public final boolean playCards(CardHand cards) {
        // Only when the selected seat is the current one do the cards leave its hand; each played
        // card is matched to the owned copy by row and column.
        if(this.selectedIndex == this.currentIndex) {
            CardActor selected = super.getSelected();
            SamScene player = selected == null ? null : (SamScene)selected;
            for(Card card : cards) {
                Card owned = player.hand.findItem(card.row, card.column);
                player.hand.remove(owned);
            }
        }

        // The steps from here run whether or not the selected seat made the play.
        this.freeTurn = false;
        this.lastCards = cards;
        this.candidateCards = this.lastCards;
        this.previousPlayer = this.currentPlayer;
        this.currentPlayer = this.getCurrentPlayer();
        // State drops by the number of cards played; for example, a state of 10 minus a pair gives
        // 8.
        this.getCurrentPlayer().setState4(this.getCurrentPlayer().getState() - cards.size());
        // Returns true if the seat is now idle. Otherwise it returns false with no leader, and
        // with a leader it returns true unless the selected seat is the leader.
        if(this.getCurrentPlayer().isIdle()) {
            return true;
        }

        if(this.leaderIndex == -1) {
            return false;
        }

        return this.selectedIndex != this.leaderIndex;
    }

    public final boolean applyScoreChange() {
        // Only a four of a kind charges the seat that played before it. Example: lossWithUnitD
        // gives -500 and that seat's cap is 300, so loss = max(-500, -300) = -300 and the current
        // player gains (int)(300 × 0.95) = 285.
        this.resetCounters();
        if(this.previousPlayer == null) {
            return false;
        }

        if(this.lastCards.isFourOfAKind()) {
            int loss = Math.max(PayoutRates.lossWithUnitD(this.turnCounter), -(this.previousPlayer.isSelf ? GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() : this.previousPlayer.seatIndex));
            int gain = ((int)(-loss * 0.95f));
            this.previousPlayer.addScore(loss);
            this.currentPlayer.addScore(gain);
            return true;
        }
        else {
            return false;
        }
    }

    public final void distributeScore(SamScene winner, SamScene payer) {
        this.resetCounters();
        int total = 0;
        int i;
        for(i = 0; i < this.capacity; ++i) {
            // Skips empty slots, seats in state 2 and the winner.
            if(((SamScene)this.slots[i]) != null && ((SamScene)this.slots[i]).state != 2 && ((SamScene)this.slots[i]) != winner) {
                int loss;
                // With a leader, every loser pays the same lossWithUnitA amount; without one, the
                // amount depends on the cards left in the hand.
                if(this.leaderIndex != -1) {
                    loss = PayoutRates.lossWithUnitA(this.turnCounter);
                }
                else {
                    SamScene slot = (SamScene)this.slots[i];
                    int unit = this.turnCounter;
                    // A full hand of 10 uses lossWithUnitB; any other size goes through
                    // lossProduct with the number of cards left.
                    if(slot.hand.size() == 10) {
                        loss = PayoutRates.lossWithUnitB(unit);
                    }
                    else {
                        loss = PayoutRates.lossProduct(unit, slot.hand.size());
                    }

                    // true when every card left in the hand is a 2
                    boolean onlyTwos;
                    if(slot.hand.size() == 0) {
                        onlyTwos = false;
                    }
                    else {
                        onlyTwos = true;
                        Iterator<Card> iterator = slot.hand.iterator();
                        while(iterator.hasNext()) {
                            if(iterator.next().row == 2) {
                                continue;
                            }

                            onlyTwos = false;
                            break;
                        }
                    }

                    // A hand holding only 2s overrides both amounts; an empty hand never counts as
                    // only 2s.
                    if(onlyTwos) {
                        loss = PayoutRates.lossWithUnitC(unit);
                    }
                }

                int paid;
                // With a payer, that one seat covers every loser's amount, each capped separately
                // by the payer's balance or seatIndex. Otherwise each loser pays its own amount
                // under its own cap.
                if(payer != null) {
                    paid = Math.max(loss, -(payer.isSelf ? GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() : payer.seatIndex));
                    payer.addScore(paid);
                }
                else {
                    paid = Math.max(loss, -(((SamScene)this.slots[i]).isSelf ? GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() : ((SamScene)this.slots[i]).seatIndex));
                    ((SamScene)this.slots[i]).addScore(paid);
                }

                total -= paid;
            }
        }

        // The winner gets 95% of the sum, truncated: losers paying -120 and -80 give a total of
        // 200, and (int)(200 × 0.95) = 190.
        winner.addScore(((int)(total * 0.95f)));
    }

    public final void distributeBonus(SamScene winner) {
        this.resetCounters();
        // Runs only when the last play starts with a 2.
        if(((Card)this.lastCards.get(0)).row != 2) {
            return;
        }

        int missing = 0;
        int i;
        for(i = 0; i < this.capacity; ++i) {
            if(((SamScene)this.slots[i]) != null && ((SamScene)this.slots[i]).state != 2 && ((SamScene)this.slots[i]) != winner) {
                // 10 minus the hand size is how many cards each active opponent has played; hands
                // of 7 and 5 give missing = 3 + 5 = 8.
                missing += 10 - ((SamScene)this.slots[i]).hand.size();
            }
        }

        if(missing == 0) {
            return;
        }

        // unit is at most the winner's cap divided by missing, so unit × missing stays within it.
        // With turnCounter 100 and a cap of 400, 400 / 8 = 50 is used.
        int unit = Math.min(this.turnCounter, (winner.isSelf ? GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() : winner.seatIndex) / missing);
        for(i = 0; i < this.capacity; ++i) {
            if(((SamScene)this.slots[i]) != null && ((SamScene)this.slots[i]).state != 2 && ((SamScene)this.slots[i]) != winner) {
                // Each opponent gets discountedProduct of the unit and its own played count; the
                // winner gets negatedProduct of the unit and the total.
                int amount = PayoutRates.discountedProduct(unit, 10 - ((SamScene)this.slots[i]).hand.size());
                ((SamScene)this.slots[i]).addScore(amount);
            }
        }

        winner.addScore(PayoutRates.negatedProduct(unit, missing));
    }

    public final void applyPenalty(SamScene winner) {
        this.resetCounters();
        // Requires leaderIndex to be set, since slots is indexed with it. The leader pays
        // lossWithUnitA for this capacity, capped by its balance or seatIndex, and the winner gets
        // 95% of that amount.
        int loss = Math.max(PayoutRates.lossWithUnitA(this.turnCounter, this.capacity), -(((SamScene)this.slots[this.leaderIndex]).isSelf ? GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() : ((SamScene)this.slots[this.leaderIndex]).seatIndex));
        ((SamScene)this.slots[this.leaderIndex]).addScore(loss);
        winner.addScore(((int)(-loss * 0.95f)));
    }

    public final CardHand suggestCards() {
        this.resetCounters();
        // Searches the selected seat's hand in its iteration order, so the first match found
        // becomes the suggestion.
        CardActor selected = super.getSelected();
        CardHand hand = (CardHand)(selected == null ? null : (SamScene)selected).hand;
        CardHand target = this.candidateCards;
        CardHand suggestion = new CardHand();
        // cards are compared by (rank + 10) % 13, which puts 3 lowest and 2 highest
        search:
        switch(target.getHandType()) {
            // Single: the first card ranked above the target's card.
            case 1: {
                suggestion = new CardHand();
                for(Card card : hand) {
                    if((byte)((((Card)target.get(0)).row + 10) % 13) < (byte)((card.row + 10) % 13)) {
                        suggestion.add(new Card(card.row, card.column));
                        break search;
                    }
                }

                target.get(0);
                break;
            }
            case 2: {
                // counts is indexed by order value. The first value above the target with enough
                // cards is mapped back to a rank: value 0 gives rank 3, value 10 gives 0 and so
                // rank 13, and value 12 gives rank 2.
                int[] counts = hand.countRanks();
                for(int value = (byte)((((Card)target.get(0)).row + 10) % 13) + 1; value < 13; ++value) {
                    if(counts[value] >= 2) {
                        byte rank = (byte)(((byte)value + 3) % 13);
                        byte wanted = rank == 0 ? (byte)13 : rank;
                        suggestion = new CardHand();
                        for(Card card : hand) {
                            if(card.row == wanted) {
                                suggestion.add(new Card(card.row, card.column));
                                if(suggestion.size() == 2) {
                                    break search;
                                }
                            }
                        }

                        // null means a rank qualified by count but too few matching cards were
                        // collected; an empty hand means no rank qualified.
                        suggestion = null;
                        break search;
                    }
                }

                suggestion = new CardHand();
                break;
            }
            // Triple: the same search as the pair, needing three cards of one rank.
            case 3: {
                int[] counts = hand.countRanks();
                for(int value = (byte)((((Card)target.get(0)).row + 10) % 13) + 1; value < 13; ++value) {
                    if(counts[value] >= 3) {
                        byte rank = (byte)(((byte)value + 3) % 13);
                        byte wanted = rank == 0 ? (byte)13 : rank;
                        suggestion = new CardHand();
                        for(Card card : hand) {
                            if(card.row == wanted) {
                                suggestion.add(new Card(card.row, card.column));
                                if(suggestion.size() == 3) {
                                    break search;
                                }
                            }
                        }

                        suggestion = null;
                        break search;
                    }
                }

                suggestion = new CardHand();
                break;
            }
            // Straight of the target's length, starting from the rank after the target's first
            // card. value + length ≤ 12 keeps the run below the 2's order value. For example, with
            // target 3-4-5, start 4 gives values 1 to 3, which are rows 4 to 6.
            case 5: {
                int size = target.size();
                for(int start = ((Card)target.get(0)).row + 1; start < 16 - size; ++start) {
                    byte length = (byte)size;
                    byte value = (byte)(((byte)start + 10) % 13);
                    if(value + length <= 12) {
                        int last = value + length - 1;
                        suggestion = new CardHand();
                        Iterator<Card> iterator = hand.iterator();
                        while(true) {
                            if(!iterator.hasNext()) {
                                suggestion = null;
                                break;
                            }

                            Card card = iterator.next();
                            // Cards are taken in a single pass, so each next value must come after
                            // the previous one in the hand's order. Running out of cards gives
                            // null for this start.
                            if((byte)((card.row + 10) % 13) == value) {
                                suggestion.add(new Card(card.row, card.column));
                                if(++value > last) {
                                    break;
                                }
                            }
                        }
                    }
                    else {
                        suggestion = null;
                    }

                    if(suggestion != null) {
                        break search;
                    }
                }

                suggestion = new CardHand();
                break;
            }
            // Other hand types return the empty hand made at the start.
            default: {
                break;
            }
        }

        // Stored so the next call searches above this result.
        this.candidateCards = suggestion;
        return this.candidateCards;
    }

    public final boolean canBeat(CardHand cards) {
        boolean bomb;
        // On a free turn, any recognized hand type (not 0) may be played.
        if(this.isFreeTurn()) {
            return cards.getHandType() != 0;
        }

        CardHand last = this.lastCards;
        if(cards.getHandType() != 0) {
            // A four of a kind beats a single 2 or a weaker four of a kind, whatever the size of
            // the last play.
            if(cards.isFourOfAKind()) {
                if(last.size() == 1 && ((Card)last.get(0)).row == 2) {
                    bomb = true;
                }
                else if(last.isFourOfAKind()) {
                    bomb = cards.beats(last);
                }
                else {
                    bomb = false;
                }
            }
            else {
                bomb = false;
            }

            if(bomb) {
                return true;
            }

            // Otherwise the play must match the last one in size and type and also beat it.
            if(cards.size() == last.size() && (cards.getHandType() == last.getHandType()) && (cards.beats(last))) {
                return true;
            }
        }

        return false;
    }

    public final SamScene getLeader() {
        // Returns the selected seat, not the seat at leaderIndex.
        CardActor selected = super.getSelected();
        return (selected == null ? null : ((SamScene)selected));
    }

    public final SamScene getCurrentPlayer() {
        return ((SamScene)super.getCurrent());
    }
}
