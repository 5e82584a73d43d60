package com.telrorix.testdex;

/**
 * Runs the bet only when the root node exists and has a target.
 */
final class DeliverResultTask implements Runnable {
    final TablePlayer player;

    DeliverResultTask(TablePlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        if(this.player.rootNode != null && this.player.rootNode.target != null) {
            this.player.scene.placeBet(((BetItem)this.player.rootNode));
        }
    }
}
