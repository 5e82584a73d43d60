/*
 * Runnable that first hides the activity's loading state, then gives the payment list view its
 * adapter. setAdapter changes a view, so the task should run on the UI thread.
 */
package com.telrorix.testdex;

final class SetAdapterTask implements Runnable {
    final AddMoneyActivity activity;

    private final PaymentMethodAdapter adapter;

    SetAdapterTask(final AddMoneyActivity activity, final PaymentMethodAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override

    public void run() {
        activity.hideLoading();
        activity.paymentListView.setAdapter(this.adapter);
        
    }
}
