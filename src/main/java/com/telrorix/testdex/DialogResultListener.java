package com.telrorix.testdex;

final class DialogResultListener implements DialogHelper.ResultListener {
    final BaseGameActivity activity;

    DialogResultListener(BaseGameActivity gameBaseActivity) {
        this.activity = gameBaseActivity;
    }

    @Override
    public final void onSelected(int confirmResult) {
        // Only a confirm result sends the three gameConfig values; any other result does nothing.
        if (confirmResult == DialogHelper.TYPE_CONFIRM) {
            PacketFactory2.showInfo(this.activity.gameConfig.valueA, this.activity.gameConfig.valueB, this.activity.gameConfig.valueC);
        }
    }
}
