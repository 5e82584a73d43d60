package com.telrorix.testdex;

/**
 * Stops the list's running animation once a card starts being dragged.
 */
final class CancelTaskRunnable implements Runnable {
    final SpriteList owner;

    CancelTaskRunnable(SpriteList owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.stop();
    }
}
