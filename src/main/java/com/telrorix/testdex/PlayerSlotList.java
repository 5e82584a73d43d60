package com.telrorix.testdex;

public final class PlayerSlotList extends BaseCardList {
    public TicketList touchHelper;

    @Override
    protected final CardActor createSlot(ItemInfo info) {
        return new GameScene(info);
    }

    @Override
    public final void reset() {
        super.reset();
        this.touchHelper = new TicketList();
    }

    @Override
    public final void updateAll() {
        super.updateAll();
    }

    /**
     * Clears the bet shown for every non-null slot whose state is not 2. Only the first
     * count entries are visited; null entries and state-2 slots are left untouched.
     */
    public final void clearActiveSlots() {
        GameScene seat;
        for (int i = 0; i < this.capacity; i++) {
            if (this.slots[i] != null) {
                boolean isActive = this.slots[i].state != 2;
                if (isActive) {
                    seat = getSlot(i);
                    seat.panel.setValue(0);
                    // Every seat not sitting out is in the new hand.
                    seat.active = true;
                }
            }
        }
    }

    public final GameScene getCurrentSlot() {
        return (GameScene) super.getCurrent();
    }

    /**
     * Returns null when there is no current item. The cast assumes every item is a GameScene.
     */
    public final GameScene getSelectedSlot() {
        CardActor item = super.getSelected();
        if (item == null) {
            return null;
        }
        return (GameScene) item;
    }

    public final GameScene getSlot(int i) {
        return (GameScene) super.getSlot(i);
    }

    /**
     * Returns the base item unchanged or null. The cast throws ClassCastException if the current
     * item is not a GameScene.
     */
    @Override
    public final CardActor getSelected() {
        GameScene seat = (GameScene) super.getSelected();
        if (seat == null) {
            return null;
        }
        return seat;
    }
}
