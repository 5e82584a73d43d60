/*
 * Shows the stored text as a toast by handing a ToastRunnable to runOnUiThread, so this can be run
 * from any thread.
 */
package com.telrorix.testdex;

final class ShowMessageRunnable implements Runnable {
    private final String message;
    final BaseGameActivity activity;

    ShowMessageRunnable(BaseGameActivity baseGameActivity, String text) {
        activity = baseGameActivity;
        message = text;
    }

    @Override
    public final void run() {
        BaseGameActivity context = activity;
        String text = message;
        context.runOnUiThread(new ToastRunnable(context, text));
    }
}
