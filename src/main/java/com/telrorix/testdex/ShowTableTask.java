package com.telrorix.testdex;

final class ShowTableTask implements Runnable {
    final Slot table;

    ShowTableTask(final Slot table) {
        this.table = table;
    }

    @Override

    public void run() {
        // The cast requires the action button to be a BetItem.
        this.table.scene.addActor((BetItem)this.table.actionButton);
        this.table.scene.removeActor(this.table.actionButton);
    }
}
