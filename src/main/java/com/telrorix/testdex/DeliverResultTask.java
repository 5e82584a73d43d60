package com.telrorix.testdex;

/**
 * Adds the root node again, on top of the scene, when it is already attached.
 */
final class DeliverResultTask implements Runnable {
    final RoundTable player;

    DeliverResultTask(RoundTable player) {
        this.player = player;
    }

    @Override
    public final void run() {
        if(this.player.rootNode != null && this.player.rootNode.parent != null) {
            this.player.scene.addActor(this.player.rootNode);
        }
    }
}
