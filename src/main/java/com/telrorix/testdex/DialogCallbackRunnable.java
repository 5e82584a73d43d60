package com.telrorix.testdex;

import android.app.Dialog;

final class DialogCallbackRunnable implements Runnable {

    DialogCallbackRunnable(DialogHost activity, byte byte0) {
        owner = activity;
        action = byte0;
    }
    public final void run() {
        if (owner.dialog != null && ((Dialog) owner.dialog).isShowing()) {
            owner.dialog.onAction(action);
        }
    }

    final DialogHost owner;
    private final byte action;
}
