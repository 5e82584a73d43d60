package com.telrorix.testdex;

/**
 * Runnable that attaches the owner's number and suit overlays, posted from its constructor.
 */
final class ReloadTask implements Runnable {
    final SpriteAnimator owner;

    ReloadTask(SpriteAnimator d2) {
        this.owner = d2;
    }

    public final void run() {
        // Attaches the number and suit overlays to the card.
        owner.addActor(owner.topSprite);
        owner.addActor(owner.bottomSprite);
    }
}
