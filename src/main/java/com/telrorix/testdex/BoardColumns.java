/*
 * Holds a four-column card table and answers move questions about the column that PlayerSlots
 * reports as selected. It checks whether a card can leave that column's hand, whether a card
 * extends a group in some column into a sequence, and which of its cards can be placed anywhere.
 * It also settles a round by charging each losing column and paying the winner. Most checks read
 * the selected column and the phase, and they assume a column is selected.
 */
package com.telrorix.testdex;

import java.util.List;

public final class BoardColumns extends PlayerSlots {
    public int column, row;
    public boolean finished, locked;
    public Card selected;

    public BoardColumns() {
        // The table size is fixed at four, and isFull loops over exactly four slots.
        super(4);
    }

    @Override
    public final GameBoardLayer getSlot(int i) {
        return (GameBoardLayer) this.slots[i];
    }

    @Override
    public final CardActor getSelected() {
        CardActor slot = super.getSelected();
        if (slot == null) {
            return null;
        }
        return (GameBoardLayer) slot;
    }

    @Override
    public final void reset() {
        // The table returns to phase 1 with nothing selected, and finished and locked keep their
        // values.
        this.currentIndex = 0;
        this.phase = 1;
        this.column = 0;
        this.row = 0;
        this.selected = null;
    }

    /**
     * Only valid in phase 3, and a slot must be selected. The item is removed just to test whether
     * each eaten card still sits in a meld, then re-added, so the hand ends unchanged. Items with
     * value 1 are never removable.
     */
    public final boolean isRemovable(byte row, byte column) {
        if (this.phase != 3) {
            return false;
        }
        CardActor selected = super.getSelected();
        GameBoardLayer phase = selected == null ? null : (GameBoardLayer) selected;
        Card position = phase.hand.findItem(row, column);
        if (position == null) {
            return false;
        }
        if (position.value == 1) {
            return false;
        }
        // Between remove and addItem the hand is one card short, so nothing else may read it
        // during these three steps.
        phase.hand.remove(position);
        boolean z = ((SetCombinationFinder) phase.hand).search();
        phase.hand.addItem(position);
        return z;
    }

    public final boolean checkPlacement(byte position, byte group, int i, int phase) {
        // The finder is built fresh on each call from column i's cards whose level equals phase,
        // so only that one group is tested.
        SetCombinationFinder dependency = new SetCombinationFinder();
        List<ToggleSprite> obj = ((GameBoardLayer) this.slots[i]).thirdRow;
        for (int i2 = 0; i2 < obj.size(); i2++) {
            if (((ToggleSprite) obj.get(i2)).level == phase) {
                Card dependency3 = new Card(((ToggleSprite) obj.get(i2)).row, ((ToggleSprite) obj.get(i2)).column);
                dependency.addItem(dependency3);
            }
        }
        return canJoinGroup(position, group, dependency);
    }

    private boolean canJoinGroup(byte position, byte group, SetCombinationFinder dependency) {
        CardActor slot = super.getSelected();
        GameBoardLayer phase = slot == null ? null : (GameBoardLayer) slot;
        // The empty check reads the selected column's thirdRow, not column i's, and the group must
        // already hold three cards before a fourth is tried.
        if (phase.thirdRow.size() == 0) {
            return false;
        }
        if (dependency.size() < 3) {
            return false;
        }
        Card dependency2 = new Card(position, group);
        dependency.addItem(dependency2);
        boolean z = dependency.isSequence();
        dependency.remove(dependency2);
        return z;
    }

    @Override
    protected final CardActor createSlot(ItemInfo roomInfo) {
        return new GameBoardLayer(roomInfo);
    }

    /**
     * True when every slot is empty, in state 2, or already showed its cards (totalValue != -1).
     */
    public final boolean isFull() {
        for (int i = 0; i < 4; i++) {
            if (!(this.slots[i] == null || this.slots[i].state == 2 || ((GameBoardLayer) this.slots[i]).totalValue != -1)) {
                return false;
            }
        }
        return true;
    }

    public final GameBoardLayer getCurrentColumn() {
        CardActor slot = super.getSelected();
        if (slot == null) {
            return null;
        }
        return (GameBoardLayer) slot;
    }

    public final GameBoardLayer getLast() {
        return (GameBoardLayer) super.getCurrent();
    }

    public final boolean tryFillAll() {
        boolean z = false;
        CardActor slot = super.getSelected();
        (slot == null ? null : (GameBoardLayer) slot).moves.exclusive = true;
        CardActor current = super.getSelected();
        for (ToggleSprite toggle : (current == null ? null : (GameBoardLayer) current).moves) {
            for (int i = 0; i < this.capacity; i++) {
                if (this.slots[i] != null && ((GameBoardLayer) this.slots[i]).state != 2) {
                    for (int i2 = 1; i2 < 3; i2++) {
                        if (checkPlacement(toggle.row, toggle.column, i, i2)) {
                            // A card can pass several checks and is toggled on each time; the
                            // method returns true once any card has matched.
                            toggle.setToggled(true);
                            z = true;
                        }
                    }
                }
            }
        }
        slot = super.getSelected();
        (slot == null ? null : (GameBoardLayer) slot).moves.exclusive = false;
        return z;
    }

    public final void distribute(int winnerIndex) {
        resetCounters();
        int totalLoss = 0;
        for (int i = 0; i < this.capacity; i++) {
            if (!(this.slots[i] == null || ((GameBoardLayer) this.slots[i]).state == 2 || i == winnerIndex)) {
                // Math.max caps the loss at the negative of the balance for the local seat, or of
                // seatIndex for any other seat: a pick of -500 against a balance of 300 becomes
                // -300.
                int pick = ScoreCalculator.negativeTimesB(this.turnCounter);
                RoundTable callee = (GameBoardLayer) this.slots[i];
                pick = Math.max(pick, -(callee.isSelf ? GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() : callee.seatIndex));
                GameBoardLayer PlayerColumn = (GameBoardLayer) this.slots[i];
                PlayerColumn.addScore(pick);
                totalLoss -= pick;
            }
        }
        GameBoardLayer boardColumn = (GameBoardLayer) this.slots[winnerIndex];
        // The winner gets 95% of the summed losses, truncated: 1000 becomes 950 and 333 becomes
        // 316. winnerIndex must name an occupied slot.
        boardColumn.addScore((int) (((float) totalLoss) * 0.95f));
    }
}
