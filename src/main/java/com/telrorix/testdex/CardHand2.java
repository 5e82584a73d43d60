package com.telrorix.testdex;

/**
 * Rank comes from row: 1 is an ace, and anything above 10 counts as 10.
 */
public final class CardHand2 extends TicketList {
    public final int getTotal() {
        int total = 0;
        boolean hasAce = false;

        for(Card card : this) {
            total += card.row > 10 ? 10 : card.row;
            if(card.row == 1) {
                hasAce = true;
            }
        }

        // An ace in a hand of at most three cards may count for extra points
        if(hasAce && this.size() <= 3) {
            // Adds 10 if that stays within 21, else 9. Ace + 9 + 2 is 12: 22 is too much, so 9 is
            // added for 21.
            if(total + 10 <= 21) {
                total += 10;
            } else if(total + 9 <= 21) {
                total += 9;
            }
        }

        return total;
    }

    public final int getScore() {
        int total;
        // Two aces score 30, and an ace with a card above 9 (the only two cards that total 21), in
        // either order, scores 29.
        if(this.size() == 2) {
            if(((Card)this.get(0)).row == 1 && ((Card)this.get(1)).row == 1) {
                return 30;
            }

            if(this.getTotal() == 21) {
                total = 29;
                return total;
            }
        }

        total = this.getTotal();
        // Over 21 scores 10, five cards under 21 score 28, totals under 16 score 9, and anything
        // else scores its total.
        if(total > 21) {
            return 10;
        } else if(total < 21 && this.size() == 5) {
            return 28;
        } else {
            return total < 16? 9 : total;
        }
    }

    @Override
    public final void addItem(Card part) {
        // Inserts before the first card of equal or higher rank, keeping rows ascending. An equal
        // rank puts the new card ahead.
        for(int i = 0; i < this.size(); ++i) {
            if(((Card)this.get(i)).row >= part.row) {
                this.add(i, part);
                return;
            }
        }

        this.add(part);
    }
}
