// Stand-in for the Google Mobile Ads SDK's Gservices value service (ads are not rebuilt): the
// service GservicesClient binds for the flag values; only a service in this process is found.
package com.telrorix.testdex;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface GservicesValueService extends IInterface {
    Bundle getValues() throws RemoteException;

    final class Stub {
        public static GservicesValueService asInterface(IBinder binder) {
            return binder == null ? null
                    : (GservicesValueService) binder.queryLocalInterface("com.google.android.gms.ads.internal.gservice.IGservicesValueService");
        }
    }
}
