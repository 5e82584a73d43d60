package com.telrorix.testdex;

import talmelin.gamehd.DangnhapActivity;

/* Runs SendLoginRequestTask on the shared executor */
public final class AsyncLaunchRunnable implements Runnable {
    final DangnhapActivity activity;

    public AsyncLaunchRunnable(DangnhapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Only hands off, so the blocking login never runs on the thread that posted this.
        ExecutorHolder2.getExecutor().execute(new SendLoginRequestTask(this));
    }
}
