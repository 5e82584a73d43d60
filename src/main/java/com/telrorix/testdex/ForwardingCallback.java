/*
 * Adapts ActionCallback2 so that its action opens the bet dialog on the given board game activity.
 */
package com.telrorix.testdex;

final class ForwardingCallback implements ActionCallback2 {
    final BoardGameActivity activity;

    ForwardingCallback(final BoardGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        this.activity.showBetDialog();
    }
}
