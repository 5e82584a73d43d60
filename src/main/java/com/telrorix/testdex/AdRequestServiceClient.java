/*
 * Binds to a remote ad request service through the ServiceClient base class and exposes the bound
 * interface to callers. The base class uses the start action and descriptor strings to locate the
 * service, then calls requestService with a broker and wraps the returned binder through
 * createServiceInterface. getService casts whatever interface the base class holds, so it returns
 * a usable service only after that sequence has connected.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

@AdComponent
public final class AdRequestServiceClient extends ServiceClient {
    final int clientVersion;

    @Override
    protected final void requestService(ServiceBroker service, ServiceClient.BrokerCallback listener) throws RemoteException {
        Bundle bundle = new Bundle();
        // Sends an empty Bundle along with the client version and this app's package name.
        service.getAdRequestService(listener, clientVersion, context.getPackageName(), bundle);
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        return AdRequestService.Stub.asInterface(binder);
    }

    public AdRequestServiceClient(Context context, ClientCallbacks.Listener successCallback, ClientCallbacks.Listener failureCallback, int clientVersion) {
        // Always uses the context's main looper, whichever thread constructs the client.
        super(context, context.getMainLooper(), successCallback, failureCallback);
        this.clientVersion = clientVersion;
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.ads.service.START";
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.ads.internal.request.IAdRequestService";
    }

    /**
     * If there is a connection to the service, return the service, otherwise, throw a {@link DeadObjectException}.
     */
    public final AdRequestService getService() throws DeadObjectException {
        return (AdRequestService) super.getConnectedService();
    }
}
