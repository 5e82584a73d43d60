/*
 * Runs after a purchase fails: stops the loading indicator, closes the purchase dialog if it is
 * up, then tells the user why.
 */
package com.telrorix.testdex;

import android.content.Context;

import com.brinelor.gamefun.choibaionline.R;

/**
 * Shows the result of a failed purchase from the table list.
 */
final class ResultRunnable implements Runnable
{
    final TableListActivity owner;
    private final PurchaseResult result;

    ResultRunnable(final TableListActivity owner, final PurchaseResult result) {
        super();
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        // Hidden first, so every path below, the early return too, clears it.
        this.owner.hideLoading();
        // The null check covers a screen without a purchase dialog.
        if (this.owner.purchaseDialog != null && this.owner.purchaseDialog.isShowing()) {
            this.owner.purchaseDialog.dismiss();
        }
        // NotEnoughMoney offers a top-up prompt, the other results a toast.
        if (this.result == PurchaseResult.NotEnoughMoney) {
            this.owner.getResources();
            this.owner.showConfirmDialog("B\u1ea1n kh\u00f4ng \u0111\u1ee7 ti\u1ec1n \u0111\u1ec3 mua \u0111\u1ed3. B\u1ea1n c\u00f3 mu\u1ed1n n\u1ea1p ti\u1ec1n kh\u00f4ng?");
            return;
        }
        Context context = this.owner;
        String errorMessage;
        if (this.result == PurchaseResult.NotAvailable) {
            errorMessage = context.getResources().getString(R.string.not_available);
        } else {
            errorMessage = context.getResources().getString(R.string.not_duplicated);
        }
        Toaster.showToast(context, errorMessage);
    }
}
