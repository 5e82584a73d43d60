package com.telrorix.testdex;

public final class AddButtonTask implements Runnable {
    final ToggleSprite owner;

    private final Camera button;

    public AddButtonTask(final ToggleSprite owner, final Camera button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void run() {
        // The group marker is detached from its card on the engine thread.
        this.owner.removeActor(this.button);
    }
}
