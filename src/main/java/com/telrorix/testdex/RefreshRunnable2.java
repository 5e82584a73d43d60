package com.telrorix.testdex;

final class RefreshRunnable2 implements Runnable {
    final GameActivityType0 owner;
    RefreshRunnable2(GameActivityType0 owner) { this.owner = owner; }

    @Override
    public final void run() {
        owner.controller.loadSounds();
    }
}
