/*
 * On the confirm result, sends the game config's limit together with a flag byte: 0 when the flip
 * mode is KhongLat, otherwise 1.
 */
package com.telrorix.testdex;

final class SettingListener implements DialogHelper.ResultListener {
    final CoUpActivity owner;

    SettingListener(CoUpActivity coUpActivity) {
        this.owner = coUpActivity;
    }

    @Override
    public final void onSelected(int i) {
        if (i == DialogHelper.TYPE_CONFIRM) {
            PacketFactory2.sendIntByte(this.owner.gameConfig.limit, ((FlipRuleSettings) this.owner.gameConfig).flipMode == FlipRuleSettings.FlipMode.KhongLat ? (byte) 0 : (byte) 1);
        }
    }
}
