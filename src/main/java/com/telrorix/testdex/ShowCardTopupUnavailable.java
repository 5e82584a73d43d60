/*
 * Runnable that, from whatever thread runs it, posts to the activity's UI thread a confirm dialog
 * saying scratch-card top-up is paused and to try again later.
 */
package com.telrorix.testdex;

final class ShowCardTopupUnavailable implements Runnable {
    final AddMoneyActivity activity;

    ShowCardTopupUnavailable(final AddMoneyActivity activity) {
        this.activity = activity;
    }

    @Override

    public void run() {
        final BaseActivity activity = this.activity;
        this.activity.getResources();
        activity.runOnUiThread((Runnable)new ConfirmDialogRunnable(activity, "Dịch vụ nạp tiền bằng thẻ cào đang tạm ngừng hoạt động. Xin vui lòng thực hiện sau"));
    }
}
