/*
 * Sends the flip setting through PacketFactory2.sendIntByte with -1 first: 0 when FlipMode is
 * KhongLat, otherwise 1.
 */
package com.telrorix.testdex;

final class SeatSelectCallback implements ActionCallback2 {
    final BoardGameActivity owner;

    SeatSelectCallback(BoardGameActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onAction() {
        byte flipFlag = ((FlipRuleSettings)this.owner.gameConfig).flipMode == FlipRuleSettings.FlipMode.KhongLat?
                (byte)0 : 1;
        PacketFactory2.sendIntByte(-1, flipFlag);
    }
}
