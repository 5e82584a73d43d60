package com.telrorix.testdex;

final class ShowTask implements Runnable {
    final SpreadLayout owner;

    ShowTask(SpreadLayout spreadLayout) {
        this.owner = spreadLayout;
    }

    /**
     * Re-sorts the layout's stage by the z orders placeItems just gave the cards.
     */
    public final void run() {
        this.owner.stage.sortChildren();
    }
}
