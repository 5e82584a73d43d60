// Stand-in for the Google Mobile Ads SDK's mediation (ads are not rebuilt): the events an
// adapter reports about its ad; Stub is the side that receives them (MediationListenerStub).
package com.telrorix.testdex;

import android.os.RemoteException;

public interface AdapterListener {
    void onAdLoaded() throws RemoteException;

    void onAdFailedToLoad(int error) throws RemoteException;

    void onAdOpened() throws RemoteException;

    void onAdClosed() throws RemoteException;

    void onAdLeftApplication() throws RemoteException;

    void onAdClicked() throws RemoteException;

    abstract class Stub implements AdapterListener {
    }
}
