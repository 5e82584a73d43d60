package com.telrorix.testdex;

final class MessageDispatchTask implements Runnable {
    final CardHand5 owner;
    private final FlipTile message;

    MessageDispatchTask(final CardHand5 owner, final FlipTile message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        // The same message is added as a tile first and then as a bet.
        this.owner.tileBoard.addTile(this.message);
        this.owner.tileBoard.addBet((CardSprite)this.message);
    }
}
