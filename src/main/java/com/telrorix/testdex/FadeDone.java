package com.telrorix.testdex;

// Passes the task's item to the item selection listener
final class FadeDone implements Runnable {
    final CardActor.ScaleFadeTask wrapper;

    FadeDone(CardActor.ScaleFadeTask task) {
        this.wrapper = task;
    }

    @Override
    public final void run() {

        wrapper.outer.listener.onItemSelected((BetItem)wrapper.label);
    }
}
