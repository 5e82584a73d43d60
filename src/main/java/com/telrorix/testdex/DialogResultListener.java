package com.telrorix.testdex;

/**
 * On confirmation, sends the activity's game config limit, table size and name through
 * PacketFactory2. Any other dialog result is ignored.
 */
final class DialogResultListener implements DialogHelper.ResultListener {
    final BaseGameActivity activity;

    DialogResultListener(BaseGameActivity gameBaseActivity) {
        this.activity = gameBaseActivity;
    }

    @Override
    public final void onSelected(int confirmResult) {
        if (confirmResult == DialogHelper.TYPE_CONFIRM) {
            PacketFactory2.sendIntByteString(this.activity.gameConfig.limit, this.activity.gameConfig.tableSize, this.activity.gameConfig.name);
        }
    }
}
