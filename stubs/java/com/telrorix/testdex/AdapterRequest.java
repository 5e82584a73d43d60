// Stand-in for the Google Mobile Ads SDK's mediation (ads are not rebuilt): one adapter's load.
// AdRequestTask makes the adapter and asks it for the ad on the main thread; the adapter's
// outcome (MediationListenerStub's callback) or a failure sets the state, which loadAd waits on.
package com.telrorix.testdex;

import android.content.Context;
import android.os.RemoteException;
import android.os.SystemClock;

import com.google.android.gms.internal.av;
import com.google.android.gms.internal.ay;

final class AdapterRequest implements MediationResult.Callback {
    final Object lock = new Object();
    final Context context;
    final String className;
    final AdapterProvider provider;
    final MediationNetwork network;
    final av adRequest;
    final ay adSize;
    final VersionInfo versionInfo;
    MediationAdapter adapter;
    int state = -2;

    AdapterRequest(Context context, String className, AdapterProvider provider, MediationConfig config,
            MediationNetwork network, av adRequest, ay adSize, VersionInfo versionInfo) {
        this.context = context;
        this.className = className;
        this.provider = provider;
        this.network = network;
        this.adRequest = adRequest;
        this.adSize = adSize;
        this.versionInfo = versionInfo;
    }

    MediationAdapter createAdapter() {
        try {
            return provider.createAdapter(className);
        } catch (RemoteException e) {
            return null;
        }
    }

    MediationResult loadAd(long timeout) {
        MediationListenerStub listener = new MediationListenerStub();
        UiThread.handler.post(new AdRequestTask(this, listener));
        long end = SystemClock.elapsedRealtime() + timeout;
        synchronized (lock) {
            for (long left = timeout; state == -2 && left > 0; left = end - SystemClock.elapsedRealtime()) {
                try {
                    lock.wait(left);
                } catch (InterruptedException e) {
                    break;
                }
            }
            return new MediationResult(network, adapter, className, listener, state);
        }
    }

    @Override
    public void onError(int errorCode) {
        synchronized (lock) {
            state = errorCode;
            lock.notify();
        }
    }
}
