/*
 * Wraps a call to the owning activity's game onOpen, so it can be posted and run as a Runnable.
 */
package com.telrorix.testdex;

final class RefreshRunnable2 implements Runnable {
    final CardGameActivity3 owner;
    RefreshRunnable2(CardGameActivity3 owner) { this.owner = owner; }

    @Override
    public final void run() {
        owner.game.onOpen();
    }
}
