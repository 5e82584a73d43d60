/*
 * Reacts to a dialog choice. Only the confirm result does anything: it has the activity show an
 * SMS dialog built from the target's message and title2.
 */
package com.telrorix.testdex;

final class ActivityDialogCallback implements DialogHelper.ResultListener {
    final AddMoneyActivity activity;
    private final SmsInfo target;

    ActivityDialogCallback(final AddMoneyActivity activity, final SmsInfo target) {
        this.activity = activity;
        this.target = target;
    }

    @Override

    public void onSelected(final int n) {
        if (n == DialogHelper.TYPE_CONFIRM) {
            activity.showSmsDialog(this.target.message, this.target.title2);
        }
    }
}
