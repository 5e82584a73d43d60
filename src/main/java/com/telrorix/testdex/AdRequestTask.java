/*
 * Creates a mediation adapter for a pending AdapterRequest and asks it for an interstitial or
 * banner ad, with MediationListenerStub receiving the adapter's events. Work is done only while
 * the request's state is -2. On failure the state is changed and the lock notified, so a thread
 * waiting on that lock can wake.
 */
package com.telrorix.testdex;

import android.os.RemoteException;
import android.util.Log;

final class AdRequestTask implements Runnable {

    final AdapterRequest request;
    final MediationListenerStub listener;

    AdRequestTask(AdapterRequest request, MediationListenerStub listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Holding the request lock makes the state check, adapter creation and state changes one
        // atomic step; the nested blocks on the same lock simply re-enter the monitor already
        // held.
        synchronized (request.lock) {
            if (request.state == -2) {
                request.adapter = request.createAdapter();
                // A null adapter ends the attempt with state 4, and no ad is requested.
                if (request.adapter == null) {
                	AdapterRequest requestToDie = request;
                    synchronized (requestToDie.lock) {
                        requestToDie.state = 4;
                        requestToDie.lock.notify();
                    }
                    return;
                }

               MediationListenerStub listenerToUse = listener;
               AdapterRequest requestToUse = request;
               // Setting the listener's callback to the request before any ad call lets an early
               // load or failure event reach the request.
               synchronized (listenerToUse.lock) {
                   listenerToUse.callback = requestToUse;
               }
               AdapterRequest mediator = request;
               MediationListenerStub tmpListener = listener;
                try {
                    // Adapters below version 4100000 take no extra parameters
                    if (mediator.versionInfo.versionCode < 4100000) {
                        // Only isInterstitial picks the interstitial call; every other size goes
                        // to the banner call, which also receives the size.
                        if (mediator.adSize.isInterstitial) {
                            mediator.adapter.requestInterstitialAd(RemoteWrapper.wrap(mediator.context), mediator.adRequest, mediator.network.parameters, tmpListener);
                        } else {
                            mediator.adapter.requestBannerAd(RemoteWrapper.wrap(mediator.context), mediator.adSize, mediator.adRequest, mediator.network.parameters, tmpListener);
                        }
                    } else if (mediator.adSize.isInterstitial) {
                        mediator.adapter.requestInterstitialAdWithExtras(RemoteWrapper.wrap(mediator.context), mediator.adRequest, mediator.network.parameters, mediator.network.extras, tmpListener);
                    } else {
                        mediator.adapter.requestBannerAdWithExtras(RemoteWrapper.wrap(mediator.context), mediator.adSize, mediator.adRequest, mediator.network.parameters, mediator.network.extras, tmpListener);
                    }
                } catch (RemoteException e) {
                    Log.w("Ads", "Could not request ad from mediation adapter.", e);
                    // A remote failure sets state 5, which keeps it apart from the missing-adapter
                    // case.
                    synchronized (mediator.lock) {
                        mediator.state = 5;
                        mediator.lock.notify();
                    }
                }
                return;
            }
        }
    }
}
