// Stand-in for the Google Mobile Ads SDK's mediation (ads are not rebuilt): makes the adapter
// of the class a mediation network names.
package com.telrorix.testdex;

import android.os.RemoteException;

public interface AdapterProvider {
    MediationAdapter createAdapter(String className) throws RemoteException;
}
