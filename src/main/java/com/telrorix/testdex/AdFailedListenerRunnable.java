/*
 * Tells an ad listener that loading failed when run as a task, first turning the stored error enum
 * into an integer code through AdMapper.toErrorCode.
 */
package com.telrorix.testdex;

import android.os.RemoteException;
import android.util.Log;

final class AdFailedListenerRunnable
        implements Runnable {

    final AdHolder adHolder;
    final AdTypes.AdErrorCode listener;

    AdFailedListenerRunnable(
            AdHolder adHolder, AdTypes.AdErrorCode listener) {
        this.adHolder = adHolder;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            this.adHolder.adListener.onAdFailedToLoad(AdMapper.toErrorCode(this.listener));
        } catch (RemoteException e) {
            // A RemoteException from the callback is only logged as a warning, so run never throws
            // it to whoever executes the task.
            Log.w("Ads", "Could not call onAdFailedToLoad.", e);
        }
    }
}
