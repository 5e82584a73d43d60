/*
 * Tracks one round over a four-slot seat list: whose turn it is, the combo to beat, how many
 * players are out, and each player's finishing place kept in the sprite's slotRow. playCombo
 * records each play and lowers the player's state by the combo size, and canBeat checks a new
 * combo against the current one, or only its type on a free lead. markPlayed, passPlayer and
 * markWinner hand out places while raising passCount. applyPenalty, tryBomb and tryOnePlayHigh
 * turn places and special plays into score changes scaled by turnCounter, with gains cut to 95
 * percent.
 */
package com.telrorix.testdex;

public final class RoundState extends PlayerSlots {
   protected CardGroup currentCombo;
   protected DraggableSprite currentPlayer;
   protected boolean hasPendingRoll;
   protected boolean isFreeLead;
   protected CardGroup lastCombo;
   /**
    * Players out of the round; markPlayed, passPlayer and markWinner raise it and skipPlayer
    * lowers it.
    */
   protected int passCount;
   protected CardGroup previousCombo;
   protected DraggableSprite previousPlayer;
   /**
    * activeCount captured by setRound, and later used by applyPenalty and markWinner.
    */
   protected int roundType;
   /**
    * Seat stored by lockRound and restored by isRoundOver.
    */
   protected int savedIndex;
   /**
    * Next finishing place for markPlayed to hand out; reset sets it back to 0.
    */
   protected int turnCounter2;
   protected int turnIndex;

   public RoundState() {
      super(4);
   }

   // Moves to the next seat that is neither idle nor dragging; gives up after 10 tries.
   public final boolean advanceToPlayable() {
      int attempts = 0;

      do {
         this.currentIndex = this.nextSeat(this.currentIndex);
         // The seat has already moved before the limit is checked, so a false return leaves
         // currentIndex on the eleventh seat tried.
         if(++attempts > 10) {
            return false;
         }
      } while(((DraggableSprite)super.getCurrent()).isIdle() || ((DraggableSprite)super.getCurrent()).isDragging());

      return true;
   }

   public final boolean canBeat(CardGroup combo) {
      // On a free lead any combo with a non-zero type is accepted; otherwise the combo must beat
      // currentCombo.
      return this.isFreeLead?combo.getType() != 0:combo.beats(this.currentCombo);
   }

   public final void startFreeLead() {
      this.isFreeLead = true;
      this.turnIndex = 0;
      this.previousPlayer = null;
      this.currentPlayer = null;
   }

   public final void incrementTurn() {
      ++this.turnIndex;
   }

   public final boolean isAllButOnePassed() {
      // Example: with 4 active players and 3 passed, 3 >= 3 holds.
      return this.passCount >= this.activeCount - 1;
   }

   public final boolean isFinalTurn() {
      // Example: with 4 active players and 1 passed, the final turn is turnIndex 2.
      return this.turnIndex == this.activeCount - this.passCount - 1;
   }

   public final boolean isRoundOver() {
      boolean over;
      // Once turnIndex reaches active minus passed, for example 3 with 4 active and 1 passed, the
      // turn returns to the seat saved by lockRound.
      if(this.turnIndex == this.activeCount - this.passCount) {
         this.currentIndex = this.savedIndex;
         over = true;
      } else {
         over = false;
      }

      return over;
   }

   public final boolean isFreeLeadActive() {
      return this.isFreeLead;
   }

   public final void applyPenalty(DraggableSprite player) {
      this.resetCounters();
      int bet = this.turnCounter;
      int rank = player.slotRow;
      int type = this.roundType;
      int amount;
      // With roundType 4, places 0, 1 and 2 receive 4, 3 and 1 bets; with 3, places 0 and 1
      // receive 4 and 2; otherwise only place 0 receives 4. Each amount is cut to 95 percent and
      // truncated: a bet of 100 at place 1 of 4 gives (int)(300*0.95)=285.
      if(type == 4) {
         switch(rank) {
         case 0:
            amount = (int)((float)(bet * 4) * 0.95F);
            break;
         case 1:
            amount = (int)((float)(bet * 3) * 0.95F);
            break;
         case 2:
            amount = (int)((float)bet * 0.95F);
            break;
         default:
            amount = 0;
            break;
         }
      } else if(type == 3) {
         switch(rank) {
         case 0:
            amount = (int)((float)(bet * 4) * 0.95F);
            break;
         case 1:
            amount = (int)((float)(bet * 2) * 0.95F);
            break;
         default:
            amount = 0;
            break;
         }
      } else {
         switch(rank) {
         case 0:
            amount = (int)((float)(bet * 4) * 0.95F);
            break;
         default:
            amount = 0;
            break;
         }
      }

      player.addScore(amount);
   }

   @Override
   public final CardActor getSelected() {
      CardActor selected = super.getSelected();
      return selected == null?null:(DraggableSprite)selected;
   }

   @Override
   public final CardActor getSlot(int index) {
      return (DraggableSprite)this.slots[index];
   }

   public final void lockRound() {
      // Sets hasPendingRoll, which the next playCombo reads and clears, and saves the seat for
      // isRoundOver before marking it finished.
      this.hasPendingRoll = true;
      this.savedIndex = this.currentIndex;
      this.markPlayed(this.currentIndex);
   }

   @Override
   public final void reset() {
      // Only the turn, place and pass counters and the phase are reset; the combos and players
      // stay as they were.
      this.currentIndex = 0;
      this.turnCounter2 = 0;
      this.passCount = 0;
      this.phase = 1;
   }

   public final void setRound(int index) {
      this.currentIndex = index;

      // Every occupied slot not in state 2 is set to state 13, which playCombo then lowers by each
      // combo's size.
      for(int slot = 0; slot < this.capacity; ++slot) {
         if(this.slots[slot] != null && this.slots[slot].state != 2) {
            ((DraggableSprite)this.slots[slot]).setState2(13);
         }
      }

      this.roundType = this.activeCount;
   }

   public final DraggableSprite getFirstPlayer() {
      CardActor selected = super.getSelected();
      return selected == null?null:(DraggableSprite)selected;
   }

   public final CardGroup getLastCombo() {
      CardActor selected = super.getSelected();
      // Asks the selected player's hand for a response to the current lastCombo and keeps that
      // response as the new lastCombo.
      this.lastCombo = ((CardGroup)(selected == null?null:(DraggableSprite)selected).hand).findResponse(this.lastCombo);
      return this.lastCombo;
   }

   public final DraggableSprite getCurrentPlayer() {
      return (DraggableSprite)super.getCurrent();
   }

   public final boolean playCombo(CardGroup combo) {
      this.isFreeLead = false;
      this.previousCombo = this.currentCombo;
      this.currentCombo = combo;
      this.lastCombo = this.currentCombo;
      DraggableSprite player = (DraggableSprite)super.getCurrent();
      this.previousPlayer = this.currentPlayer;
      this.currentPlayer = player;
      // False only when a round is locked and this is the final turn; for example, with 4 active,
      // 1 passed, turnIndex 2 and hasPendingRoll set, it returns false.
      boolean result = !this.hasPendingRoll || this.turnIndex != this.activeCount - this.passCount - 1;
      this.hasPendingRoll = false;
      ((DraggableSprite)super.getCurrent()).setState2(((DraggableSprite)super.getCurrent()).getState() - combo.size());
      return result;
   }

   @Override
   protected final CardActor createSlot(ItemInfo info) {
      return new DraggableSprite(info);
   }

   final void markPlayed(int index) {
      ((DraggableSprite)this.slots[index]).slotRow = this.turnCounter2;
      ++this.turnCounter2;
      ++this.passCount;
   }

   public final void markWinner(int index) {
      this.markPlayed(index);
      ((DraggableSprite)this.slots[index]).setState2(0);

      for(int slot = 0; slot < this.capacity; ++slot) {
         // Every other occupied slot not in state 2 gets the last place, roundType - 1, and is
         // counted as passed.
         if(this.slots[slot] != null && this.slots[slot].state != 2 && slot != index) {
            ((DraggableSprite)this.slots[slot]).setState2(0);
            ((DraggableSprite)this.slots[slot]).slotRow = this.roundType - 1;
            ++this.passCount;
         }
      }

   }

   public final void passPlayer(int index) {
      ((DraggableSprite)this.slots[index]).setState2(0);
      ((DraggableSprite)this.slots[index]).slotRow = this.activeCount - 1;
      ((DraggableSprite)this.slots[index]).setLocked(true);
      ++this.passCount;
   }

   public final boolean skipPlayer(int index) {
      boolean result = false;
      // An idle player is removed from both activeCount and passCount and the method returns
      // false; a non-idle player stays counted and the method returns true.
      if(((DraggableSprite)this.slots[index]).isIdle()) {
         --this.activeCount;
         --this.passCount;
      } else {
         result = true;
      }

      return result;
   }

   public final boolean tryBomb() {
      this.resetCounters();
      // A previous player is needed to charge for the beaten combo.
      if(this.previousPlayer == null) {
         return false;
      }

      CardGroup combo = this.currentCombo;
      // Qualifies only when the current combo is a six-card pair run, a quad, or an eight-card
      // pair run.
      if(!(combo.size() == 6 && combo.isPairRun()) && !this.currentCombo.isQuad()) {
         CardGroup longCombo = this.currentCombo;
         if(!(longCombo.size() == 8 && longCombo.isPairRun())) {
            return false;
         }
      }

      if(this.previousPlayer.isIdle()) {
         return false;
      }

      int bet = this.turnCounter;
      CardGroup beaten = this.previousCombo;
      // A beaten single card in column TYPE_D or TYPE_A costs one bet and anything else costs two;
      // for example, a beaten pair with a bet of 100 gives -200.
      int penalty = -((beaten.size() == 1 && (((Card)beaten.get(0)).column == Card.TYPE_D || ((Card)beaten.get(0)).column == Card.TYPE_A)
            ? 1 : 2) * bet);
      RoundTable loser = this.previousPlayer;
      // The loss is capped by what the losing player holds
      int loss = Math.max(penalty, -(loser.isSelf?GameSocketClient.getInstance().getCurrentSessionInfo().getBalance():loser.seatIndex));
      // Example: a penalty of -200 against a holding of 150 gives a loss of -150 and a gain of
      // (int)(150*0.95)=142.
      int gain = (int)(-loss * 0.95F);
      this.previousPlayer.addScore(loss);
      this.currentPlayer.addScore(gain);
      return true;
   }

   public final boolean tryOnePlayHigh() {
      this.resetCounters();
      // Triggers only when the current combo is a single card with row 3 in column TYPE_D.
      if(this.currentCombo.size() == 1 && ((Card)this.currentCombo.get(0)).row == 3 && ((Card)this.currentCombo.get(0)).column == Card.TYPE_D) {
         int total = 0;

         for(int slot = 0; slot < this.capacity; ++slot) {
            if(this.slots[slot] != null && this.slots[slot].state != 2 && (DraggableSprite)this.slots[slot] != (DraggableSprite)super.getCurrent()) {
               // Each other occupied slot not in state 2 loses one bet, capped by its holding, and
               // the current player receives the sum of the truncated 95 percent shares.
               int penalty = -this.turnCounter;
               RoundTable player = (DraggableSprite)this.slots[slot];
               int loss = Math.max(penalty, -(player.isSelf?GameSocketClient.getInstance().getCurrentSessionInfo().getBalance():player.seatIndex));
               total += (int)(-loss * 0.95F);
               ((DraggableSprite)this.slots[slot]).addScore(loss);
            }
         }

         ((DraggableSprite)super.getCurrent()).addScore(total);
         return true;
      }

      return false;
   }
}
