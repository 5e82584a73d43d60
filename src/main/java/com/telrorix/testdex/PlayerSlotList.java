package com.telrorix.testdex;

public final class PlayerSlotList extends BaseCardList {
    public int selectedIndex;
    public TicketList touchHelper;

    @Override
    protected final Item createItem(RoomInfo info) {
        return new GameScene(info);
    }

    @Override
    public final void reload() {
        super.reload();
        this.touchHelper = new TicketList();
    }

    @Override
    public final void clearAll() {
        super.clearAll();
    }

    /**
     * Resets the animator to frame 0 for every non-null slot whose state is not 2. Only the first
     * count entries are visited; null entries and state-2 slots are left untouched.
     */
    public final void clearActiveSlots() {
        GameScene seat;
        for (int i = 0; i < this.count; i++) {
            if (this.items[i] != null) {
                boolean isActive = this.items[i].state != 2;
                if (isActive) {
                    seat = getSlot(i);
                    seat.animator.setFrame(0);
                }
            }
        }
    }

    public final GameScene getCurrentSlot() {
        return (GameScene) super.getFocusedItem();
    }

    /**
     * Returns null when there is no current item. The cast assumes every item is a GameScene.
     */
    public final GameScene getSelectedSlot() {
        Item item = super.getCurrent();
        if (item == null) {
            return null;
        }
        return (GameScene) item;
    }

    public final GameScene getSlot(int i) {
        return (GameScene) super.getItemAt(i);
    }

    /**
     * Returns the base item unchanged or null. The cast throws ClassCastException if the current
     * item is not a GameScene.
     */
    @Override
    public final Item getCurrent() {
        GameScene seat = (GameScene) super.getCurrent();
        if (seat == null) {
            return null;
        }
        return seat;
    }
}
