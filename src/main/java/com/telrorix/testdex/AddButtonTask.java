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
        // button must be a BetItem; any other Camera fails the cast when this runs.
        this.owner.addButton((BetItem)this.button);
    }
}
