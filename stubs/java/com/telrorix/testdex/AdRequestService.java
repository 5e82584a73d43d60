// Stand-in for the Google Mobile Ads SDK's ad request service (ads are not rebuilt): the service
// AdRequestServiceClient binds; only a service in this process is found.
package com.telrorix.testdex;

import android.os.IBinder;
import android.os.IInterface;

public interface AdRequestService extends IInterface {
    final class Stub {
        public static AdRequestService asInterface(IBinder binder) {
            return binder == null ? null
                    : (AdRequestService) binder.queryLocalInterface("com.google.android.gms.ads.internal.request.IAdRequestService");
        }
    }
}
