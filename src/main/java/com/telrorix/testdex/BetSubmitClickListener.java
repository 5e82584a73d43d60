package com.telrorix.testdex;

import android.view.View;

/**
 * Sends the bet slip (command 24, sub-type 5): the stake, the number of picks, then each pick's
 * match id and BetType ordinal. An empty slip or stake is refused here.
 */
final class BetSubmitClickListener implements View.OnClickListener, Runnable {
    final HostActivity activity;

    BetSubmitClickListener(HostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.selectedBets.size() == 0) {
            Toaster.showToast(this.activity, "Bạn chưa chọn Kèo nào");
            return;
        }
        if (this.activity.betMoney <= 0) {
            Toaster.showToast(this.activity, "Bạn chưa nhập số tiền cược");
            return;
        }
        this.activity.postRunnable(this);
    }

    @Override
    public final void run() {
        PacketReader p = new PacketReader();
        p.writeByte((byte) 5);
        p.writeInt(this.activity.betMoney);
        p.writeInt(this.activity.selectedBets.size());
        for (BetSelection bet : this.activity.selectedBets) {
            p.writeInt(bet.counter.getCount());
            p.writeInt(bet.counter.getLimit());
        }
        GameSocketClient.getInstance().sendRequest(PacketFactory.create(p, 24));
    }
}
