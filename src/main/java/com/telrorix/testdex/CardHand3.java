/*
 * Keeps a hand of cards ordered by rank, with aces counted as 14, then by column, and grades it
 * into a category from 0 to 8. addItem inserts each card at its sorted place using isBefore, and
 * classify depends on that order because isStraight compares neighbouring cards. classify tests
 * straight and flush first, then falls back to grouping the counts that countRanks returns.
 */
package com.telrorix.testdex;

import java.util.Iterator;

public final class CardHand3 extends TicketList {

   // Aces (row 1) rank above kings, as 14.
   public static boolean isBefore(Card first, Card second) {
      boolean result;
      byte rank;
      // Example: a 9 in column 2 against an ace in column 0 compares 9 with 14, so the 9 sorts
      // first.
      if(((rank = first.row) == 1?(byte)14:rank) < ((rank = second.row) == 1?(byte)14:rank)) {
         result = true;
      } else if(((rank = first.row) == 1?(byte)14:rank) == ((rank = second.row) == 1?(byte)14:rank)) {
         // Column decides only between equal ranks, so isBefore is false for two cards with the
         // same row and column.
         result = first.column < second.column;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Straight flush gives 8, straight 4 and flush 5; otherwise the result comes from how many
    * ranks share a count.
    */
   public final int classify() {
      int[] rankCounts = this.countRanks();
      boolean straight = this.isStraight();
      boolean flush = this.isFlush();
      int result;
      if(straight && flush) {
         result = 8;
      } else if(straight) {
         result = 4;
      } else if(flush) {
         result = 5;
      } else {
         // groupSizes[n] counts the ranks that appear exactly n times
         int[] groupSizes = new int[5];

         // Only ranks 7 through 14 are scanned, and a count of 1 or of 5 and more is skipped, so
         // those never form a group.
         for(int rank = 7; rank < 15; ++rank) {
            if(rankCounts[rank] > 1 && rankCounts[rank] < 5) {
               ++groupSizes[rankCounts[rank]];
            }
         }

         // Example: one rank held three times and another twice give groupSizes[3]=1 and
         // groupSizes[2]=1, scoring 6; two pairs give groupSizes[2]=2 and score 2.
         if(groupSizes[4] > 0) {
            result = 7;
         } else if(groupSizes[3] > 0 && groupSizes[2] > 0) {
            result = 6;
         } else if(groupSizes[3] > 0) {
            result = 3;
         } else if(groupSizes[2] > 1) {
            result = 2;
         } else if(groupSizes[2] > 0) {
            result = 1;
         } else {
            result = 0;
         }
      }

      return result;
   }

   public final int[] countRanks() {
      // Fifteen slots reach index 14, where aces are stored; slot 1 therefore stays zero.
      int[] counts = new int[15];
      Iterator iterator = this.iterator();

      while(iterator.hasNext()) {
         byte row;
         byte rank;
         if((row = ((Card) iterator.next()).row) == 1) {
            rank = 14;
         } else {
            rank = row;
         }

         ++counts[rank];
      }

      return counts;
   }

   // Keeps the hand sorted by rank, then by column.
   @Override
   public final void addItem(Card card) {
      // Skips every card that sorts before the new one and inserts there, or appends when all do;
      // a duplicate goes in front of its twin because isBefore is false for it.
      int index = 0;

      while(true) {
         if(index < this.size()) {
            if(isBefore((Card)super.get(index), card)) {
               ++index;
               continue;
            }

            this.add(index, card);
         } else {
            this.add(card);
         }

         return;
      }
   }

   private boolean isFlush() {
      int[] suitCounts = new int[4];

      Card card;
      // Each card's column indexes one of four suit counters, so a column outside 0 to 3 throws
      // ArrayIndexOutOfBoundsException.
      for(Iterator iterator = this.iterator(); iterator.hasNext(); ++suitCounts[card.column]) {
         card = (Card)iterator.next();
      }

      boolean flush = false;
      byte suit = 0;

      int found;
      while(true) {
         if(suit < 4) {
            // Only a suit with exactly five cards counts, so six cards of one suit do not make a
            // flush.
            if(suitCounts[suit] != 5) {
               ++suit;
               continue;
            }

            found = 1;
            break;
         }

         found = 0;
         break;
      }

      if(found != 0) {
         flush = true;
      }

      return flush;
   }

   private boolean isStraight() {
      // A straight needs at least five cards, and every card in the hand must belong to the one
      // unbroken run.
      if(this.size() < 5) {
         return false;
      } else {
         for(int index = 1; index < this.size(); ++index) {
            byte row;
            int next;
            if((row = ((Card)this.get(index - 1)).row) == 1) {
               next = 14;
            } else {
               next = row;
            }

            ++next;
            byte nextRow;
            // Each card must be exactly one rank above the one before it, so a pair breaks the
            // run; an ace-low hand sorts as 2, 3, 4, 5, 14 and fails at the last step.
            if(next != ((nextRow = ((Card)this.get(index)).row) == 1?(byte)14:nextRow)) {
               return false;
            }
         }

         return true;
      }
   }
}
