// Stand-in for Google Play services' client base (Play services are not rebuilt): a client of a
// Play services service (GservicesClient). No Play services run here, so connecting fails at
// once and tells the failure listener; asking for the service throws as it does while
// disconnected.
package com.telrorix.testdex;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

public abstract class RemoteServiceClient {
    protected final Context context;
    private final ClientListeners.FailureListener failureListener;

    protected RemoteServiceClient(Context context, Looper looper, ClientListeners.ConnectionListener connectionListener,
            ClientListeners.FailureListener failureListener) {
        this.context = context;
        this.failureListener = failureListener;
    }

    protected abstract void initialize(ServiceBroker service, ServiceCallback callback) throws RemoteException;

    protected abstract IInterface createInterface(IBinder binder);

    protected abstract String getServiceAction();

    protected abstract String getDescriptor();

    public void connect() {
        failureListener.onFallback();
    }

    public boolean isConnected() {
        return false;
    }

    public boolean isConnecting() {
        return false;
    }

    public void disconnect() {
    }

    protected IInterface getService() throws DeadObjectException {
        throw new DeadObjectException();
    }

    public interface ServiceCallback {
    }
}
