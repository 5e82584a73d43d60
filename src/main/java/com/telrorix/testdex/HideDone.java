package com.telrorix.testdex;

final class HideDone implements Runnable {
    final CardActor owner;

    HideDone(CardActor owner) {
        super();
        this.owner = owner;
    }

    /**
     * owner.scene must be set by the time this runs.
     */
    @Override
    public final void run() {
        this.owner.scene.sortChildren();
    }
}
