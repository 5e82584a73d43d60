/*
 * Ready action. If the activity's isTableReady check passes, it sends request 43 with a single
 * byte 1; otherwise it shows a not-enough-money toast. For ThreeCardActivity, the check requires a
 * balance of at least five bet units.
 */
package com.telrorix.testdex;

import android.content.Context;

final class ReadyIfAffordableAction implements ActionCallback2 {
    final BaseGameActivity activity;

    ReadyIfAffordableAction(BaseGameActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onAction() {
        if (activity.isTableReady()) {
            PacketReader dataPacket = new PacketReader();
            dataPacket.writeByte((byte) 1);
            Packet request = PacketFactory.create(dataPacket, 43);
            GameSocketClient.getInstance().sendRequest(request);
        } else {
            Context ctx = this.activity;
            ctx.getResources();
            Toaster.showToast(ctx, "Bạn không có đủ tiền");
        }
    }
}
