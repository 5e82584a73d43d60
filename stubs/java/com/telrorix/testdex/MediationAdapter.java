// Stand-in for the Google Mobile Ads SDK's mediation (ads are not rebuilt): an ad network's
// adapter, asked for a banner or an interstitial and destroyed after a failed load.
package com.telrorix.testdex;

import android.os.RemoteException;

import com.google.android.gms.internal.av;
import com.google.android.gms.internal.ay;

public interface MediationAdapter {
    void requestBannerAd(RemoteWrapper context, ay adSize, av adRequest, String parameters,
            AdapterListener listener) throws RemoteException;

    void requestInterstitialAd(RemoteWrapper context, av adRequest, String parameters,
            AdapterListener listener) throws RemoteException;

    void requestBannerAdWithExtras(RemoteWrapper context, ay adSize, av adRequest,
            String parameters, String extras, AdapterListener listener) throws RemoteException;

    void requestInterstitialAdWithExtras(RemoteWrapper context, av adRequest, String parameters,
            String extras, AdapterListener listener) throws RemoteException;

    void destroy() throws RemoteException;
}
