/*
 * Action callback that calls resetView on the held GameView2 when fired.
 */
package com.telrorix.testdex;

final class ResetAction implements ActionCallback2 {
    private final GameView2 host;

    ResetAction(GameView2 baseGameListener) {
        this.host = baseGameListener;
    }

    @Override
    public final void onAction() {
        this.host.resetView();
    }
}
