/*
 * Runnable that forwards a stored byte command to its owner's dialog, skipping it when the dialog
 * is absent or no longer showing.
 */
package com.telrorix.testdex;

import android.app.Dialog;

final class DialogCallbackRunnable implements Runnable {

    DialogCallbackRunnable(DialogHolder activity, byte byte0) {
        owner = activity;
        action = byte0;
    }
    public final void run() {
        if (owner.dialog != null && ((Dialog) owner.dialog).isShowing()) {
            owner.dialog.sendCommand(action);
        }
    }

    final DialogHolder owner;
    private final byte action;
}
