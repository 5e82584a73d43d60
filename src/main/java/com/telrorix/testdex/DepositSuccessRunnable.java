/*
 * Formats a Vietnamese deposit-success message around the stored amount and posts a
 * ConfirmDialogRunnable to AddMoneyActivity's UI thread, so it may run on any thread.
 */
package com.telrorix.testdex;

final class DepositSuccessRunnable implements Runnable {
    final AddMoneyActivity owner;
    private final int amount;

    DepositSuccessRunnable(AddMoneyActivity addmoneyactivity, int i)
    {
        owner = addmoneyactivity;
        amount = i;
    }

    @Override
    public final void run()
    {
        String text = String.format("Nạp tiền thành công. Tài khoản của bạn vừa được cộng thêm %s$", new Object[] {
            Integer.valueOf(amount)
        });
        owner.runOnUiThread(new ConfirmDialogRunnable(owner, text));
    }
}
