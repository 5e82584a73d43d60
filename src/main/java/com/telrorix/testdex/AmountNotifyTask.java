/*
 * Formats the added amount into the top-up success message and posts a ConfirmDialogRunnable
 * showing it through the activity's runOnUiThread. It then starts consuming the selected product
 * through the host's iabHelper, passing the host's consume listener.
 */
package com.telrorix.testdex;

/* Shows the top-up success message with the added amount */
final class AmountNotifyTask implements Runnable {

    final AddMoneyActivity host;
    private final int amount;

    AmountNotifyTask(AddMoneyActivity host, int amount) {
        this.host = host;
        this.amount = amount;
    }

    @Override
    public final void run() {
        BaseActivity base = host;
        host.getResources();
        // The int is boxed and inserted through %s, so no digit grouping is applied: 5000 shows as
        // 5000.
        String message = String.format("N\u1ea1p ti\u1ec1n th\u00e0nh c\u00f4ng. T\u00e0i kho\u1ea3n c\u1ee7a b\u1ea1n v\u1eeba \u0111\u01b0\u1ee3c c\u1ed9ng th\u00eam %s$",
                Integer.valueOf(amount));
        base.runOnUiThread(new ConfirmDialogRunnable(base, message));
        host.iabHelper.consume(host.selectedProduct, host.consumeListener);
    }
}
