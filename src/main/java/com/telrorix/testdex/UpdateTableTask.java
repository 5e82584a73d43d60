/*
 * Runnable that acts only while HomeActivity's free-gold fragment exists and is visible. It sends
 * the stored type and value through that fragment as a ValueWriter, then refreshes the balance
 * view on the UI thread.
 */
package com.telrorix.testdex;

final class UpdateTableTask implements Runnable {
    final HomeActivity owner;
    private final byte type;
    private final int value;

    @Override
    public final void run() {
        if (this.owner.freeGoldFragment != null && this.owner.freeGoldFragment.isVisible()) {
            ((ValueWriter) this.owner.freeGoldFragment).sendCommandWithArg(this.type, this.value);
            final HomeActivity activity = this.owner;
            activity.runOnUiThread(new MoneyUpdater(activity));
        }
    }

    UpdateTableTask(final HomeActivity owner, final byte type, final int value) {
        this.owner = owner;
        this.type = type;
        this.value = value;
    }
}
