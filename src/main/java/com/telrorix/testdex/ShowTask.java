package com.telrorix.testdex;

final class ShowTask implements Runnable {
    final SpreadLayout owner;

    ShowTask(SpreadLayout spreadLayout) {
        this.owner = spreadLayout;
    }

    /**
     * Starts the owning layout's animator each time it runs.
     */
    public final void run() {
        this.owner.animator.start();
    }
}
