/*
 * Seat list for a card game whose slots createSlot builds as MovingBetPanel objects, which the
 * casts in getSelected, getPlayer and getCurrentHand rely on. A seat counts when its slot is
 * non-null, its state is not 2 and its panel is active. settleRound moves the phase to 4 once
 * every counted player is moving. findWinner scans the counted seats once, keeping the best hand
 * so far, and writes its index to currentIndex and previousSeat.
 */
package com.telrorix.testdex;

public final class RankedPlayerList extends BaseCardList {
    @Override
    public final CardActor getSelected() {
        CardActor item = super.getSelected();
        // The cast only narrows the type; a null selection stays null.
        return item == null ? null : (MovingBetPanel)item;
    }

    @Override
    public final void reset() {
        super.reset();
    }

    @Override
    protected final CardActor createSlot(ItemInfo itemInfo) {
        return new MovingBetPanel(itemInfo);
    }

    // Moves to phase 4 unless some active player has not moved yet
    public final void settleRound() {
        // An empty list, or one with no counted seat, falls straight through and sets phase 4.
        for(int i = 0; i < this.capacity; ++i) {
            if(this.slots[i] != null && this.slots[i].state != 2
                    && ((MovingBetPanel) super.getSlot(i)).active && !((MovingBetPanel) super.getSlot(i)).moving) {
                // A single counted player who is not moving yet leaves the phase unchanged.
                return;
            }
        }

        this.phase = 4;
    }

    // Picks the active player holding the strongest hand
    public final void findWinner() {
        int i = 0;
        // -1 means no counted seat has been found; if none ever is, currentIndex ends as -1 and
        // previousSeat as the byte -1.
        int bst = -1;
        while (true) {
            if(i >= this.capacity) {
                break;
            }

            if(this.slots[i] == null || this.slots[i].state == 2) {
                ++i;
                continue;
            }

            if(!((MovingBetPanel) super.getSlot(i)).active) {
                ++i;
                continue;
            }

            if(bst == -1) {
                // The first counted seat becomes the best without any comparison; bst = i++ stores
                // i before advancing.
                bst = i++;
                continue;
            }

            MovingBetPanel p1 = (MovingBetPanel) super.getSlot(i);
            MovingBetPanel p2 = (MovingBetPanel) super.getSlot(bst);
            CardHand3 h1 = p1.moveAction;
            CardHand3 h2 = p2.moveAction;
            // A higher classify value wins outright; only equal types go on to the tie-breakers
            // below.
            int hand1type = h1.classify();
            int hand2type = h2.classify();
            // This stays false on a full tie, so the earlier seat keeps the lead.
            boolean firstGreaterThanSecond = false;
            if(hand1type > hand2type) {
                firstGreaterThanSecond = true;
            }
            else if(hand1type == hand2type) {
                switch(hand1type) {
                case 1:
                case 2: {
                    int[] h1count = h1.countRanks();
                    int[] h2count = h2.countRanks();
                    compare:
                    {
                        // Pairs decide first, from the highest rank down
                        for(int c1 = 14; c1 > 6; --c1) {
                            if(h1count[c1] == 2 && h2count[c1] < 2) {
                                firstGreaterThanSecond = true;
                                break compare;
                            }

                            if(h1count[c1] < 2 && h2count[c1] == 2) {
                                break compare;
                            }
                        }

                        // Then the single cards
                        for(int c1 = 14; c1 > 6; --c1) {
                            if(h1count[c1] == 1 && h2count[c1] <= 0) {
                                firstGreaterThanSecond = true;
                                break compare;
                            }

                            if(h1count[c1] <= 0 && h2count[c1] == 1) {
                                break compare;
                            }
                        }

                        // Finally the suit of the last paired card, an ace counting as 14
                        byte suit1 = 0;
                        byte suit2 = 0;
                        for(int c2 = h1.size() - 1; c2 >= 0; --c2) {
                            byte rank = h1.get(c2).row;
                            if(h1count[rank == 1 ? 14 : rank] == 2) {
                                suit1 = h1.get(c2).column;
                                break;
                            }
                        }

                        for(int c2 = h2.size() - 1; c2 >= 0; --c2) {
                            byte rank = h2.get(c2).row;
                            if(h2count[rank == 1 ? 14 : rank] == 2) {
                                suit2 = h2.get(c2).column;
                                break;
                            }
                        }

                        // A higher suit value wins. Equal values, including both 0 when neither
                        // hand has a paired card, keep the earlier seat.
                        if(suit1 > suit2) {
                            firstGreaterThanSecond = true;
                        }
                    }

                    break;
                }
                case 3:
                case 6: {
                    int[] h1count = h1.countRanks();
                    int c1;
                    // The lowest rank from 7 to 14 held three times is taken, or 0 if there is
                    // none, and the higher rank wins; three at rank 9 beat three at rank 8.
                    for(c1 = 7; c1 < 15; ++c1) {
                        if(h1count[c1] == 3) {
                            break;
                        }
                    }

                    if(c1 >= 15) {
                        c1 = 0;
                    }

                    int[] h2count = h2.countRanks();
                    int c2;
                    for(c2 = 7; c2 < 15; ++c2) {
                        if(h2count[c2] == 3) {
                            break;
                        }
                    }

                    if(c2 >= 15) {
                        c2 = 0;
                    }

                    firstGreaterThanSecond = c1 > c2;
                    break;
                }
                case 4:
                case 8: {
                    // Only each hand's last card is compared: the new hand wins when
                    // CardHand3.isBefore puts the best hand's last card before its own.
                    firstGreaterThanSecond = CardHand3.isBefore(h2.get(h2.size() - 1), h1.get(h1.size() - 1));
                    break;
                }
                case 7: {
                    int[] h1count = h1.countRanks();
                    int c1;
                    // Same as the three-card case but looking for four cards of one rank.
                    for(c1 = 7; c1 < 15; ++c1) {
                        if(h1count[c1] == 4) {
                            break;
                        }
                    }

                    if(c1 >= 15) {
                        c1 = 0;
                    }

                    int[] h2count = h2.countRanks();
                    int c2;
                    for(c2 = 7; c2 < 15; ++c2) {
                        if(h2count[c2] == 4) {
                            break;
                        }
                    }

                    if(c2 >= 15) {
                        c2 = 0;
                    }

                    firstGreaterThanSecond = c1 > c2;
                    break;
                }
                default: {
                    int[] h1count = h1.countRanks();
                    int[] h2count = h2.countRanks();
                    compare:
                    {
                        // For all other types, the highest rank held once by only one hand
                        // decides. If none differs, the loop completes and the last cards are
                        // compared, as for types 4 and 8.
                        for(int c1 = 14; c1 > 6; --c1) {
                            if(h1count[c1] == 1 && h2count[c1] <= 0) {
                                firstGreaterThanSecond = true;
                                break compare;
                            }

                            if(h1count[c1] <= 0 && h2count[c1] == 1) {
                                break compare;
                            }
                        }

                        firstGreaterThanSecond = CardHand3.isBefore(h2.get(h2.size() - 1), h1.get(h1.size() - 1));
                    }

                    break;
                }
                }
            }

            // A later seat replaces the best only when it is strictly stronger.
            if(firstGreaterThanSecond) {
                bst = i;
            }

            ++i;
        }

        this.currentIndex = bst;
        this.previousSeat = (byte)this.currentIndex;
    }

    /**
     * Same result as getSelected but typed as MovingBetPanel, or null when nothing is selected.
     */
    public final MovingBetPanel getCurrentHand() {
        MovingBetPanel hand = null;
        CardActor item = super.getSelected();
        if(item == null) {
            return hand;
        }

        hand = (MovingBetPanel)item;
        return hand;
    }

    public final MovingBetPanel getPlayer(int playerIndex) {
        return (MovingBetPanel) super.getSlot(playerIndex);
    }
}
