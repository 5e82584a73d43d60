package com.telrorix.testdex;

// Passes the task's item to the item selection listener
final class FadeDone implements Runnable {
    final Item.ScaleFadeTask wrapper;

    FadeDone(Item.ScaleFadeTask task) {
        this.wrapper = task;
    }

    @Override
    public final void run() {

        wrapper.outer.listener.onItemSelected((BetItem)wrapper.label);
    }
}
