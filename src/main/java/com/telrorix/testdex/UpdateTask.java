package com.telrorix.testdex;

final class UpdateTask implements Runnable {
    final GridArranger owner;

    UpdateTask(GridArranger gridArranger) {
        this.owner = gridArranger;
    }

    /**
     * Re-sorts the arranger's stage by the z order its layout gave the seats.
     */
    public final void run() {
        this.owner.seatListener.sortChildren();
    }
}
