package com.telrorix.testdex;

import android.content.Context;

import com.brinelor.gamefun.choibaionline.R;

// Runnable to show purchase result to user
final class PurchaseResultRunnable implements Runnable {
	final ShoppingActivity context;
	private final PurchaseResult result;

	PurchaseResultRunnable(ShoppingActivity context, PurchaseResult result) {
		this.context = context;
		this.result = result;
	}

	@Override
	public final void run() {
		// The progress presenter is dismissed first in every case.
		this.context.presenter.dismiss();
		// Show a top-up prompt or an error toast based on the result
		if (this.result == PurchaseResult.NotEnoughMoney) {
			this.context.getResources();
			// NotEnoughMoney offers a top-up prompt instead of a toast.
			this.context.showConfirmDialog(
				"Bạn không đủ tiền để mua đồ. Bạn có muốn nạp tiền không?");
		} else {
			// Show error toast with appropriate string
			Context innerContext = this.context;
			String errorMessage;
			if (this.result == PurchaseResult.NotEnoughMoney) {
				errorMessage = innerContext.getResources().getString(R.string.not_enough_money);
			} else if (this.result == PurchaseResult.NotAvailable) {
				errorMessage = innerContext.getResources().getString(R.string.not_available);
			} else {
				// Any other result, including null, uses the not_duplicated message.
				errorMessage = innerContext.getResources().getString(R.string.not_duplicated);
			}
			Toaster.showToast(innerContext, errorMessage);
		}
	}
}
