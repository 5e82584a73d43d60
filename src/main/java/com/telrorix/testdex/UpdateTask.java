package com.telrorix.testdex;

final class UpdateTask implements Runnable {
    final GridArranger owner;

    UpdateTask(GridArranger gridArranger) {
        this.owner = gridArranger;
    }

    /**
     * Starts the arranger owner's animation each time it runs.
     */
    public final void run() {
        this.owner.owner.start();
    }
}
