/*
 * Reacts to the board-game setup dialog. On confirm only, it sends the configured limit and a flip
 * byte.
 */
package com.telrorix.testdex;

final class SetupDialogListener implements DialogHelper.ResultListener {
    final BoardGameActivity owner;

    SetupDialogListener(BoardGameActivity ownerActitivy) {
        this.owner = ownerActitivy;
    }

    @Override
    public final void onSelected(int buttonId) {
        if (buttonId == DialogHelper.TYPE_CONFIRM) {
            // The KhongLat flip mode is sent as 0, and every other mode is sent as 1.
            byte b = ((FlipRuleSettings) owner.gameConfig).flipMode == FlipRuleSettings.FlipMode.KhongLat ?
                    (byte) 0 : (byte) 1;
            PacketFactory2.sendIntByte(owner.gameConfig.limit, b);
        }
    }
}
