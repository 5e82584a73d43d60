package com.telrorix.testdex;

/**
 * "Cược tất" at the Cờ úp table: bets everything (-1) with the table's flip rule, KhongLat as 0
 * and every other mode as 1, the same request as SeatSelectCallback at the Cờ tướng table.
 */
final class DrawClickListener implements ActionCallback2 {
    final CoUpActivity owner;

    DrawClickListener(CoUpActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction() {
        byte flipFlag = ((FlipRuleSettings) this.owner.gameConfig).flipMode == FlipRuleSettings.FlipMode.KhongLat
                ? (byte) 0 : 1;
        PacketFactory2.sendIntByte(-1, flipFlag);
    }
}
