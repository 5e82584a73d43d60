package com.telrorix.testdex;

final class ShowTableTask implements Runnable {
    final Slot table;

    ShowTableTask(final Slot table) {
        this.table = table;
    }

    @Override

    public void run() {
        // The button leaves the stage; a reveal adds it back (RevealAllCallback).
        this.table.scene.addActor(this.table.actionButton);
        this.table.scene.removeActor(this.table.actionButton);
    }
}
