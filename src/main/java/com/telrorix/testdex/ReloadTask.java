package com.telrorix.testdex;

/**
 * Runnable that replays the owner's frame range from start to end.
 */
final class ReloadTask implements Runnable {
    final SpriteAnimator owner;

    ReloadTask(SpriteAnimator d2) {
        this.owner = d2;
    }

    public final void run() {
        // The end frame is set last, so the animator is left on endFrame.
        owner.setFrame(owner.startFrame);
        owner.setFrame(owner.endFrame);
    }
}
