package com.telrorix.testdex;

final class RefreshRunnable7 implements Runnable {
    final WaitDialog owner;

    RefreshRunnable7(WaitDialog waitDialog) {
        owner = waitDialog;
    }

    @Override
    public final void run() {
        // Wrapping the call lets the dialog be shown from whichever thread posts this runnable.
        WaitDialog.callSuperShow(owner);
    }
}
