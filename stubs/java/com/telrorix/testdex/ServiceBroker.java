// Stand-in for Google Play services' service broker (Play services are not rebuilt): where a
// client asks for the service it binds.
package com.telrorix.testdex;

import android.os.Bundle;
import android.os.RemoteException;

public interface ServiceBroker {
    void getAdRequestService(ServiceClient.BrokerCallback callback, int versionCode, String packageName, Bundle extras)
            throws RemoteException;

    void getGservicesService(RemoteServiceClient.ServiceCallback callback, int versionCode, String packageName,
            Bundle extras) throws RemoteException;
}
