/*
 * Formats a message with AppConstants.fblBonus in its %s slot. It shows the message through a
 * ConfirmDialogRunnable passed to runOnUiThread, so this can be run from any thread.
 */
package com.telrorix.testdex;

final class RewardMessageRunnable implements Runnable {
    final FacebookShareActivity host;
    RewardMessageRunnable(FacebookShareActivity host) { this.host = host; }

    @Override
    public final void run() {
        BaseActivity activity = host;
        host.getResources();
        Object[] objectArray = new Object[1];
        objectArray[0] = AppConstants.fblBonus;
        String string = String.format("B\u1ea1n v\u1eeba \u0111\u01b0\u1ee3c th\u01b0\u1edfng %s$", objectArray);
        activity.runOnUiThread(new ConfirmDialogRunnable(activity, string));
    }
}
