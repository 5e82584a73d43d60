package com.telrorix.testdex;

/**
 * Calls sendFlag(false) when the current seat can cover the table's turnCounter, and shows a fixed
 * toast otherwise.
 */
final class InsufficientFundsAction implements ActionCallback2 {
    final CoUpActivity activity;

    InsufficientFundsAction(CoUpActivity cardTableActivity) {
        this.activity = cardTableActivity;
    }

    @Override
    public final void onAction() {
        RoundTable roundTable = this.activity.game.getCurrentSeat();
        int money = 0;
        // For the user's own seat the session balance is compared; for any other seat its
        // seatIndex value is compared instead.
        if (roundTable.isSelf) {
            money = GameSocketClient.getInstance().getCurrentSessionInfo().getBalance();
        } else {
            money = roundTable.seatIndex;
        }
        if (money >= this.activity.game.tableModel.turnCounter) {
            PacketFactory2.sendFlag(false);
        } else {
            Toaster.showToast(this.activity, "Bạn không đủ tiền để chơi");
        }
    }
}
