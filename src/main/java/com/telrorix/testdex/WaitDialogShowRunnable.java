package com.telrorix.testdex;

final class WaitDialogShowRunnable implements Runnable {
    final WaitDialog owner;

    WaitDialogShowRunnable(WaitDialog waitDialog) {
        owner = waitDialog;
    }

    @Override
    public final void run() {
        // Wrapping the call lets the dialog be shown from whichever thread posts this runnable.
        WaitDialog.callSuperShow(owner);
    }
}
