package com.telrorix.testdex;

/**
 * Adds the owner's marker sprite again, which brings it to the front of the scene.
 */
final class GameLoopTask implements Runnable {
        final DraggableSprite owner;

    GameLoopTask(DraggableSprite dragSprite) {
                this.owner = dragSprite;
        }

        @Override
        public final void run() {
			this.owner.scene.addActor(this.owner.sprite);
        }
}
