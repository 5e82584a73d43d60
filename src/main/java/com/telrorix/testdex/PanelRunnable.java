/*
 * Wraps the activity's dismissDialogs call so it can be posted as a Runnable.
 */
package com.telrorix.testdex;

final class PanelRunnable implements Runnable {
    final BoardGameActivity panel;

    PanelRunnable(BoardGameActivity panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        this.panel.dismissDialogs();
    }
}
