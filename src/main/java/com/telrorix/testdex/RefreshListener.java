/*
 * Action callback that casts the activity's current game to CardGameScene and calls requestTopUp
 * on it; any other game type makes the cast fail.
 */
package com.telrorix.testdex;

final class RefreshListener
implements ActionCallback2 {
    final GameActivity activity;

    RefreshListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override
    public final void onAction() {
        ((CardGameScene) this.activity.game).requestTopUp();
    }
}
