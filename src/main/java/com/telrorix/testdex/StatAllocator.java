/*
 * Four-slot table of CardTableScene players that tracks a play phase and settles scores. assign
 * gives the selected player a hand comparer and moves to phase 2, and updateAll2 flags players
 * whose hand is out of order. The three settlement methods each reset counters first, skip slots
 * that are empty or in state 2, and move score between players. In each of them a receiver gets
 * 95% of what a payer loses.
 */
package com.telrorix.testdex;

public final class StatAllocator extends PlayerSlots {

   public StatAllocator() {
      super(4);
   }

   @Override
   public final CardActor getSelected() {
      CardActor selected = super.getSelected();
      return selected == null ? null : (CardTableScene)selected;
   }

   @Override
   public final void reset() {
      // Only the phase goes back to 1; slots and scores are left as they are.
      this.phase = 1;
   }

   @Override
   public final void updateAll() {
      super.updateAll();
   }

   @Override
   protected final CardActor createSlot(ItemInfo info) {
      return new CardTableScene(info);
   }

   public final void assign(ThreeGroupComparer comparer) {
      this.currentIndex = (byte)this.selectedIndex;
      CardActor selected = super.getSelected();
      (selected == null ? null : (CardTableScene)selected).setHand(comparer);
      this.phase = 2;
   }

   public final void updateAll2() {
      for(int i = 0; i < this.capacity; ++i) {
         if(this.slots[i] != null && ((CardTableScene)super.getSlot(i)).state != 2) {
            CardTableScene entry = (CardTableScene)super.getSlot(i);
            // roundStarted is set here for an out-of-order hand, and balanceEntries then makes
            // such a player lose every comparison against a player without the flag.
            entry.roundStarted = ((ThreeGroupComparer)entry.hand).isOutOfOrder();
         }
      }
   }

   public final void redistribute(int payerIndex, int amount) {
      this.resetCounters();
      // For example, amount 1000 gives a share of 950; with three receivers each gains 950 and the
      // payer loses 3000.
      int share = (int)(amount * 0.95F);
      int receivers = 0;

      for(int i = 0; i < this.capacity; ++i) {
         if(this.slots[i] != null && ((CardTableScene)super.getSlot(i)).state != 2 && i != payerIndex) {
            this.slots[i].addScore(share);
            ++receivers;
         }
      }

      ((CardTableScene)super.getSlot(payerIndex)).addScore(-amount * receivers);
   }

   // Players holding a special hand collect from every player without one.
   public final void distributeSpecial(int specialType) {
      this.resetCounters();
      // turnCounter serves as the unit stake that each multiplier scales.
      int unit = this.turnCounter;
      int multiplier;
      switch(specialType) {
      case 1:
      case 2:
      case 3:
      case 4:
         // Types 1 to 4 pay 18 units, 5 pays 39 and 6 pays 78; any other type gives an amount of
         // 0.
         multiplier = 18;
         break;
      case 5:
         multiplier = 39;
         break;
      case 6:
         multiplier = 78;
         break;
      default:
         multiplier = 0;
         break;
      }

      int amount = unit * multiplier;

      // Each player with a special hand collects separately from each active player without one,
      // so a loser pays once per such winner.
      for(int winner = 0; winner < this.capacity; ++winner) {
         if(this.slots[winner] != null && ((CardTableScene)super.getSlot(winner)).state != 2
               && ((CardTableScene)super.getSlot(winner)).hasSpecialHand) {
            for(int loser = 0; loser < this.capacity; ++loser) {
               if(this.slots[loser] != null && ((CardTableScene)super.getSlot(loser)).state != 2
                     && !((CardTableScene)super.getSlot(loser)).hasSpecialHand) {
                  CardTableScene player = (CardTableScene)super.getSlot(loser);
                  // A payment is capped by what the loser can cover: the session balance for the
                  // local player, otherwise the value in seatIndex. E.g. unit 100 and type 5 give
                  // 3900; a loser capped at 2000 pays 2000 and the winner gains 1900.
                  int paid = Math.min(amount, player.isSelf
                        ? GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() : player.seatIndex);
                  ((CardTableScene)super.getSlot(loser)).addScore(-paid);
                  ((CardTableScene)super.getSlot(winner)).addScore((int)(paid * 0.95F));
               }
            }
         }
      }
   }

   // Compares one group of every pair of active players and moves the stake to the winner.
   public final void balanceEntries(int groupIndex) {
      this.resetCounters();

      // Every unordered pair of active slots is compared exactly once for the given group.
      for(int first = 0; first < this.capacity - 1; ++first) {
         if(this.slots[first] != null && ((CardTableScene)super.getSlot(first)).state != 2) {
            for(int second = first + 1; second < this.capacity; ++second) {
               if(this.slots[second] != null && ((CardTableScene)super.getSlot(second)).state != 2) {
                  CardTableScene firstEntry = (CardTableScene)super.getSlot(first);
                  int unit = this.turnCounter;
                  CardTableScene secondEntry = (CardTableScene)super.getSlot(second);
                  PokerHand group = ((ThreeGroupComparer)firstEntry.hand).buildGroup(groupIndex);
                  PokerHand otherGroup = ((ThreeGroupComparer)secondEntry.hand).buildGroup(groupIndex);
                  int result;
                  // An out-of-order flag decides first: a flagged player loses to an unflagged
                  // one, and two flagged players tie.
                  if(firstEntry.roundStarted) {
                     if(secondEntry.roundStarted) {
                        result = 0;
                     } else {
                        result = -1;
                     }
                  } else if(secondEntry.roundStarted) {
                     result = 1;
                  } else {
                     // Otherwise the higher hand type wins, and equal types fall back to
                     // compareByType, whose sign picks the winner.
                     int firstType = group.getHandType();
                     int secondType = otherGroup.getHandType();
                     if(firstType > secondType) {
                        result = 1;
                     } else if(firstType == secondType) {
                        result = group.compareByType(firstType, otherGroup);
                     } else {
                        result = -1;
                     }
                  }

                  // A tie moves no score.
                  if(result != 0) {
                     if(result < 0) {
                        // From here group is the winner's group, whose type picks the multiplier.
                        group = otherGroup;
                     }

                     // Strong group types in certain rows pay a bonus multiple.
                     int type;
                     // For example, a unit of 50 with a type 7 winning group at index 1 gives 50 *
                     // 16 = 800, while a type with no bonus for that row pays just 50.
                     int amount = unit * ((type = group.getHandType()) == 3 && groupIndex == 0 ? 6
                           : type == 6 && groupIndex == 1 ? 4
                           : type == 7 && groupIndex == 2 ? 8
                           : type == 7 && groupIndex == 1 ? 16
                           : type == 8 && groupIndex == 2 ? 10
                           : type == 8 && groupIndex == 1 ? 20 : 1);
                     if(result > 0) {
                        // The loser pays the capped amount as in distributeSpecial, and the winner
                        // receives 95% of it, truncated to an int.
                        int paid = Math.min(amount, secondEntry.isSelf
                              ? GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() : secondEntry.seatIndex);
                        secondEntry.addScore(-paid);
                        firstEntry.addScore((int)(paid * 0.95F));
                     } else {
                        int paid = Math.min(amount, firstEntry.isSelf
                              ? GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() : firstEntry.seatIndex);
                        firstEntry.addScore(-paid);
                        secondEntry.addScore((int)(paid * 0.95F));
                     }
                  }
               }
            }
         }
      }
   }

   public final CardTableScene getCurrentPlayer() {
      CardActor selected = super.getSelected();
      return selected == null ? null : (CardTableScene)selected;
   }

   public final CardTableScene getEntry(int index) {
      return (CardTableScene)super.getSlot(index);
   }
}
