/*
 * Action callback that calls the static CardGameScene.notifyRoundStart() each time it is triggered
 * and uses no activity state.
 */
package com.telrorix.testdex;

final class ReleaseListener
implements ActionCallback2 {
    final GameActivity activity;

    ReleaseListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override
    public final void onAction() {
        CardGameScene.notifyRoundStart();
    }
}
