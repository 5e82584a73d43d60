// Stand-in for Google Play services' client base (Play services are not rebuilt): a client of a
// Play services service (AdRequestServiceClient). No Play services run here, so it is never
// connected, and asking for the service throws as it does while disconnected.
package com.telrorix.testdex;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

public abstract class ServiceClient {
    protected final Context context;

    protected ServiceClient(Context context, Looper looper, ClientCallbacks.Listener successCallback,
            ClientCallbacks.Listener failureCallback) {
        this.context = context;
    }

    protected abstract void requestService(ServiceBroker service, BrokerCallback listener) throws RemoteException;

    protected abstract IInterface createServiceInterface(IBinder binder);

    protected abstract String getStartServiceAction();

    protected abstract String getServiceDescriptor();

    protected IInterface getConnectedService() throws DeadObjectException {
        throw new DeadObjectException();
    }

    public interface BrokerCallback {
    }
}
