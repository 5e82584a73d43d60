package com.telrorix.testdex;

import talmelin.gamehd.DangnhapActivity;

/**
 * Hides the login wait dialog and cancels its pending no-response timeout.
 */
public final class HideProgressTask implements Runnable {
    final DangnhapActivity activity;

    public HideProgressTask(DangnhapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DangnhapActivity.getProgressDialog(activity).dismiss();
        // The timeout is null until the first request has been posted.
        if (DangnhapActivity.getTimeoutTask(activity) != null) {
            DangnhapActivity.getTimeoutTask(activity).cancel(false);
        }
    }
}
