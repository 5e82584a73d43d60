package com.telrorix.testdex;

final class ActionTriggerListener implements ActionCallback2 {
    final GameBaseActivity activity;

    ActionTriggerListener(GameBaseActivity gameBaseActivity) {
        this.activity = gameBaseActivity;
    }

    @Override
    public final void onAction() {
        // Opens the bet dialog directly, with no balance check here.
        this.activity.showBetDialog();
    }
}
