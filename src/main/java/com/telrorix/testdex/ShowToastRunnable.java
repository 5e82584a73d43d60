/*
 * Posts a ConfirmDialogRunnable carrying the given text to AddMoneyActivity's UI thread, so the
 * dialog can be requested from any thread.
 */
package com.telrorix.testdex;

final class ShowToastRunnable implements Runnable {
    final AddMoneyActivity owner;
    private final String text;

    ShowToastRunnable(AddMoneyActivity addmoneyactivity, String text)
    {
        owner = addmoneyactivity;
        this.text = text;
    }

    @Override
    public final void run()
    {
        owner.runOnUiThread(new ConfirmDialogRunnable(owner, text));
    }
}
