/*
 * Shows a confirm dialog with a fixed message about an unverified Google IAP receipt. It posts the
 * dialog to the activity's UI thread, so this runnable can run from any thread.
 */
package com.telrorix.testdex;

final class IapVerifyFailedRunnable implements Runnable
{
    final AddMoneyActivity activity;
    IapVerifyFailedRunnable(final AddMoneyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.getResources();
        this.activity.runOnUiThread(new ConfirmDialogRunnable(this.activity, "Không thể xác minh hóa đơn Google IAP của bạn. Vui lòng thao tác lại!"));
    }
}
