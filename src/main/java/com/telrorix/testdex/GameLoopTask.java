package com.telrorix.testdex;

/**
 * Passes the owner's sprite to its drop listener; the sprite must be a BetItem.
 */
final class GameLoopTask implements Runnable {
        final DraggableSprite owner;

    GameLoopTask(DraggableSprite dragSprite) {
                this.owner = dragSprite;
        }

        @Override
        public final void run() {
			this.owner.dropListener.onDrop((BetItem) this.owner.sprite);
        }
}
