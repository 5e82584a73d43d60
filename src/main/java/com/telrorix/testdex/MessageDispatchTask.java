package com.telrorix.testdex;

final class MessageDispatchTask implements Runnable {
    final CardHand5 owner;
    private final CardSprite message;

    MessageDispatchTask(final CardHand5 owner, final CardSprite message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        // The taken card leaves the stage and stops taking touches.
        this.owner.stage.removeActor(this.message);
        this.owner.stage.removeListener((Stage.CardTableEvent)this.message);
    }
}
