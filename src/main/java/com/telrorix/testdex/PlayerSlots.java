/*
 * Keeps a fixed array of player slots for a table, plus the selected (local) index, the current
 * turn index, a phase and an active count. Subclasses supply createSlot. addPlayer places each new
 * slot at the item's index, gives it a position relative to the selected seat, and recounts the
 * active slots. Throughout the class, state 2 marks a slot that is skipped by turn order and
 * counting.
 */
package com.telrorix.testdex;

import java.util.List;

public abstract class PlayerSlots {
    /**
     * The array holds 20 entries, so capacity must not exceed 20. Otherwise loops and seat
     * indexing run past the array.
     */
    public CardActor[] slots = new CardActor[20];
    /**
     * -1 means no slot is selected, and getSelected then returns null.
     */
    public int selectedIndex = -1;
    public int turnCounter = 0;
    public int currentIndex;
    public int phase;
    public int capacity;
    public int activeCount;

    public PlayerSlots(int size) {
        this.capacity = size;
        reset();
    }

    public void reset() {
        this.phase = 1;
    }

    public CardActor getSlot(int i) {
        return slots[i];
    }

    public CardActor getSelected() {
        if (selectedIndex < 0) return null;
        return slots[selectedIndex];
    }

    public CardActor getCurrent() {
        return slots[currentIndex];
    }

    /**
     * Finds the entry whose username matches the session user, ignoring case, and stores its intB
     * as the selected index. Returns false and leaves the index unchanged when no entry matches.
     */
    public boolean selectSelf(List<ItemInfo> players) {
        for (ItemInfo l : players) {
            if (l.getUsername().equalsIgnoreCase(
                    GameSocketClient.getInstance().getCurrentSessionInfo().getUsername())) {
                selectedIndex = l.intB;
                return true;
            }
        }
        return false;
    }

    public int findSlotById(int id) {
        for (int carIndex = 0; carIndex < this.capacity; carIndex++) {
            if (this.slots[carIndex] != null && this.slots[carIndex].slotCol == id) {
                return carIndex;
            }
        }
        return -1;
    }

    public CardActor addPlayer(TableScreen table, ItemInfo item) {
        // A seat index at or above capacity, or one already occupied, is rejected with null.
        if (item.intB >= this.capacity || this.slots[item.intB] != null) {
            return null;
        }
        CardActor slot = createSlot(item);
        // The view position is the seat offset from the selected seat, wrapping around the table.
        // For example, with capacity 4, seat 1 and selected 3, the result is (4 + 1 - 3) % 4 = 2.
        slot.onSelect((this.capacity + item.intB - this.selectedIndex) % this.capacity);
        this.slots[item.intB] = slot;
        countActive();
        return slot;
    }

    public final void countActive() {
        int count = 0;
        for (int i = 0; i < capacity; i++) {
            if (slots[i] != null && slots[i].state != 2) count++;
        }
        activeCount = count;
    }

    public final void refreshSlots() {
        for (int i = 0; i < capacity; i++) {
            if (slots[i] != null)
                slots[i].setState(slots[i].state);
        }
    }

    public void updateAll() {
        for (int i = 0; i < this.capacity; i++) {
            if (this.slots[i] != null) {
                this.slots[i].reset();
            }
        }
    }

    /**
     * Walks backward, wrapping, to the nearest occupied slot whose state is not 2. For example,
     * with capacity 4, seat 0 goes to 3 first. The loop ends only when such a slot exists.
     */
    public final int prevSeat(int seat) {
        for (; ; ) {
            seat = (seat - 1 + capacity) % capacity;
            if (slots[seat] != null) {
                if (slots[seat].state != 2) break;
            }
        }
        return seat;
    }

    public final int nextSeat(int seat) {
        for (; ; ) {
            // This is the forward counterpart of prevSeat, and the same precondition holds.
            // advanceTurn uses it to move currentIndex.
            seat = (seat + 1) % capacity;
            if (slots[seat] != null) {
                if (slots[seat].state != 2) break;
            }
        }
        return seat;
    }

    /**
     * Returns true when no occupied slot has state 2. An empty table also returns true.
     */
    public boolean noneFinished() {
        boolean noneFinished = true;
        for (int i = 0; i < this.capacity; i++) {
            if (this.slots[i] != null && this.slots[i].state == 2) {
                noneFinished = false;
                break;
            }
        }
        return noneFinished;
    }

    public final void advanceTurn() {
        this.currentIndex = this.nextSeat(this.currentIndex);
    }

    public final CardActor findByName(String player) {
        for (int carIndex = 0; carIndex < this.capacity; carIndex++) {
            if (getSlot(carIndex) != null && getSlot(carIndex).playerName
                    .equalsIgnoreCase(player)) {
                return getSlot(carIndex);
            }
        }
        return null;
    }

    protected abstract CardActor createSlot(ItemInfo item);

    /**
     * Slots in state 2 keep their totalScore.
     */
    public final void resetCounters() {
        for (int carIndex = 0; carIndex < this.capacity; carIndex++) {
            if (!(this.slots[carIndex] == null) &&
                    getSlot(carIndex).state != 2) {
                getSlot(carIndex).totalScore = 0;
            }
        }
    }

}
