package com.telrorix.testdex;

/**
 * Re-sorts the list's stage after its sprites got new z orders.
 */
final class StopTaskRunnable implements Runnable {
    final SpriteList owner;

    StopTaskRunnable(SpriteList owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.seatListener.sortChildren();
    }
}
