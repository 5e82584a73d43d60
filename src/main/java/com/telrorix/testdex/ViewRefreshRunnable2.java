package com.telrorix.testdex;

final class ViewRefreshRunnable2 implements Runnable {
    final AdRequestTask task;

    ViewRefreshRunnable2(AdRequestTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.refresh();
    }
}
