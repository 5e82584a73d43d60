/*
 * Shows a wait dialog while an action runs, and schedules a RetryTask on the shared executor in
 * case no reply arrives. If the connect timeout runs out, the task checks the network: when
 * connected it restarts the socket session and waits again, and when not it checks again each
 * second. Once the resend limit or ten offline checks are reached, it gives up, closes the dialog
 * and posts NoResponseTask on the UI thread. timeoutFuture always holds the most recently
 * scheduled run, which dismiss and the task itself cancel.
 */
package com.telrorix.testdex;

import android.net.ConnectivityManager;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class NetworkRetryHelper {
    public WaitDialog dialog;
    /**
     * Handle of the pending timeout or retry run; RetryTask replaces it each time it reschedules
     * itself.
     */
    public ScheduledFuture<?> timeoutFuture;
    private Runnable pendingAction;

    public NetworkRetryHelper(WaitDialog waitDialog) {
        this.dialog = waitDialog;
    }

    public final void showWithRetry(Runnable runnable) {
        // A call that arrives while a timeout is still pending is ignored, so only one retry chain
        // runs at a time.
        if (this.timeoutFuture != null && !this.timeoutFuture.isDone()) {
            return;
        }
        this.pendingAction = runnable;
        this.dialog.show();
        // The timeout is set before the request goes, so a reply that comes at once can cancel it.
        this.timeoutFuture = ExecutorHolder2.getExecutor().schedule(new RetryTask(this), AppConstants.connectTimeout, TimeUnit.MILLISECONDS);
        this.pendingAction.run();
    }

    public final void dismiss() {
        // With no pending action, dismiss cancels the pending run and closes the dialog. When an
        // action is pending, dismiss runs it again instead of closing the dialog.
        if (this.pendingAction == null) {
            if (this.timeoutFuture != null) {
                this.timeoutFuture.cancel(true);
            }
            this.dialog.dismiss();
            return;
        }
        this.pendingAction.run();
    }

    /**
     * Each showWithRetry creates a new task, so both counters start from zero for every wait.
     */
    private static final class RetryTask
    implements Runnable {
        private int connectAttempts;
        private int waitCount;
        private NetworkRetryHelper owner;

        public RetryTask(NetworkRetryHelper networkRetryHelper) {
            this.connectAttempts = 0;
            this.waitCount = 0;
            this.owner = networkRetryHelper;
        }

        @Override
        public final void run() {
            // With resendTime 3, the session is restarted at most three times. With no network at
            // all, the helper gives up after ten checks one second apart.
            if (this.connectAttempts < AppConstants.resendTime && this.waitCount < 10) {
                // "connectivity" is the system service name for ConnectivityManager.
                ConnectivityManager connectivityManager = (ConnectivityManager) this.owner.dialog.getContext().getSystemService("connectivity");
                boolean bl = connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
                if (bl) {
                    ++this.connectAttempts;
                    GameSocketClient.getInstance().startSession();
                    // After a restart, the task waits a full connect timeout before it checks
                    // again.
                    this.owner.timeoutFuture = ExecutorHolder2.getExecutor().schedule(this, AppConstants.connectTimeout, TimeUnit.MILLISECONDS);
                    return;
                }
                ++this.waitCount;
                this.owner.timeoutFuture = ExecutorHolder2.getExecutor().schedule(this, 1000L, TimeUnit.MILLISECONDS);
                return;
            }
            // Either limit has been reached: the pending run is cancelled, the dialog is closed,
            // and the no-response step runs on the activity's UI thread.
            NetworkRetryHelper networkRetryHelper = this.owner;
            if (networkRetryHelper.timeoutFuture != null) {
                networkRetryHelper.timeoutFuture.cancel(true);
            }
            networkRetryHelper.dialog.dismiss();
            WaitDialog waitDialog = this.owner.dialog;
            waitDialog.activity.runOnUiThread(new NoResponseTask(waitDialog));
        }
    }

}
