package com.telrorix.testdex;

final class SettingListener implements SettingDialog.DialogCallback {
    final CoUpActivity owner;

    SettingListener(CoUpActivity coUpActivity) {
        this.owner = coUpActivity;
    }

    @Override
    public final void onSelected(int i) {
        // Only confirm applies the rule: KhongLat sends 0, any other mode sends 1. The cast
        // requires gameConfig to be a FlipRuleSettings.
        if (i == SettingDialog.TYPE_CONFIRM) {
            GameDialogs.setFlipRule(this.owner.gameConfig.activity, ((FlipRuleSettings) this.owner.gameConfig).flipMode == FlipRuleSettings.FlipMode.KhongLat ? (byte) 0 : (byte) 1);
        }
    }
}
