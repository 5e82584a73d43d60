package com.telrorix.testdex;

/**
 * Forwards the action to the host's resetView.
 */
final class ResetAction implements Callback {
    private final BaseGameListener host;

    ResetAction(BaseGameListener baseGameListener) {
        this.host = baseGameListener;
    }

    @Override
    public final void onAction() {
        this.host.resetView();
    }
}
