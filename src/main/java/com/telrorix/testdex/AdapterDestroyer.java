/*
 * Destroys the adapter held in an unsuccessful MediationResult. MediationRequester posts it to the
 * UI thread handler, and a RemoteException from destroy is logged and dropped.
 */
package com.telrorix.testdex;

import android.os.RemoteException;
import android.util.Log;

final class AdapterDestroyer implements Runnable {
    
    final MediationRequester requester;
    final MediationResult result;

    AdapterDestroyer(MediationRequester requester, MediationResult result) {
        this.requester = requester;
        this.result = result;
    }

    @Override
    public final void run() {
        try {
            result.adapter.destroy();
        } catch (RemoteException e) {
            Log.w("Ads", "Could not destroy mediation adapter.", e);
        }
    }
}
