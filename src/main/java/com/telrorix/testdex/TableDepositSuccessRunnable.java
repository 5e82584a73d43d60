/*
 * Applies a completed deposit: it adds the amount to the current seat's score, closes the loading
 * indicator, then posts a toast that shows the amount.
 */
package com.telrorix.testdex;

final class TableDepositSuccessRunnable implements Runnable {

    TableDepositSuccessRunnable(BaseGameActivity activity, int i) {
        this.owner = activity;
        amount = i;
    }

    public final void run() {

        this.owner.game.getCurrentSeat().addScore(amount);
        this.owner.dismissLoading();
        String s = "Nạp tiền thành công. Tài khoản của bạn vừa được cộng thêm %s$";
        this.owner.getResources();
        // %s takes the boxed amount, so an amount of 500 shows as 500$.
        String s2 = String.format(s, new Object[]{Integer.valueOf(amount)});
        this.owner.runOnUiThread(new ToastRunnable(this.owner, s2));
    }

    final BaseGameActivity owner;
    private final int amount;
}
