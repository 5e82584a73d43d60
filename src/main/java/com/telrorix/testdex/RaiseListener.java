package com.telrorix.testdex;

/**
 * Tố at the Liêng table: opens the bet chooser when the seat can pay more than the call.
 */
final class RaiseListener implements ActionCallback2 {
    final GameTableActivity activity;

    RaiseListener(GameTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        ((LiengTable) this.activity.game).requestTopUp();
    }
}
