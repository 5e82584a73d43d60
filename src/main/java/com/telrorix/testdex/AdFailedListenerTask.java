/*
 * Reports a load failure to the holder's adListener when run. The error enum is converted to an
 * integer code by AdMapper.toErrorCode.
 */
package com.telrorix.testdex;

import android.os.RemoteException;
import android.util.Log;

final class AdFailedListenerTask implements Runnable {
    AdFailedListenerTask(AdHolder adHolder, AdTypes.AdErrorCode listener) {
        this.adHolder = adHolder;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            adHolder.adListener.onAdFailedToLoad(AdMapper.toErrorCode(listener));
        } catch (RemoteException e) {
            Log.w("Ads", "Could not call onAdFailedToLoad.", e);
        }
    }

    final AdHolder adHolder;
    final AdTypes.AdErrorCode listener;
}
