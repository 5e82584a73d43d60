package com.telrorix.testdex;

/**
 * Re-sorts the owner's stage by z order after a seat message was added to it.
 */
final class ViewRefreshRunnable implements Runnable {
    final CardActor owner;

    ViewRefreshRunnable(CardActor owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.scene.sortChildren();
    }
}
