/*
 * Passes a command code and an integer argument to the holder's dialog, but only if that dialog
 * exists and is showing; otherwise the command is dropped.
 */
package com.telrorix.testdex;

import android.app.Dialog;

final class ShowIfShowingRunnable implements Runnable {
    private final byte code;
    private final int value;
    final DialogHolder owner;

    ShowIfShowingRunnable(DialogHolder dialogHolder, byte code, int value) {
        owner = dialogHolder;
        this.code = code;
        this.value = value;
    }

    @Override
    public final void run() {
        // The cast requires the dialog's runtime type to be an android Dialog.
        boolean showing = owner.dialog != null && ((Dialog) owner.dialog).isShowing();
        if (showing) {
            owner.dialog.sendCommandWithArg(code, value);
        }
    }
}
