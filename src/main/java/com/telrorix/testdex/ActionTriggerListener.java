/*
 * Callback that, when its action fires, opens the bet dialog on the BaseGameActivity it was built
 * with.
 */
package com.telrorix.testdex;

final class ActionTriggerListener implements ActionCallback2 {
    final BaseGameActivity activity;

    ActionTriggerListener(BaseGameActivity gameBaseActivity) {
        this.activity = gameBaseActivity;
    }

    @Override
    public final void onAction() {
        this.activity.showBetDialog();
    }
}
