/*
 * Runnable that, when run, re-sorts the children of the owning poker hand panel's seat listener.
 */
package com.telrorix.testdex;

public final class RefreshTask implements Runnable {
    final PokerHandPanel owner;

    public RefreshTask(PokerHandPanel target) {
        this.owner = target;
    }

    @Override
    public final void run() {
        owner.seatListener.sortChildren();
    }
}
