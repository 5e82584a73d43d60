/*
 * Remote service client for the Gservices value service. The base class binds with the action and
 * descriptor returned here, wraps the binder through createInterface, and calls initialize to
 * request the service from the broker. GservicesFetcher.GservicesConnection acts as both the
 * connection listener and the failure listener, and reads values through getRemoteService.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.telrorix.testdex.GservicesFetcher.GservicesConnection;

@AdsComponent
public final class GservicesClient extends RemoteServiceClient {
	final int versionCode;

	@Override
	protected final void initialize(ServiceBroker service, RemoteServiceClient.ServiceCallback callback)
			throws RemoteException {
		Bundle bundle = new Bundle();
		// Sends the fixed version code, the caller's package name and an empty bundle.
		service.getGservicesService(callback, versionCode, context.getPackageName(),
				bundle);
	}

	@Override
	protected final IInterface createInterface(IBinder binder) {
		return GservicesValueService.Stub.asInterface(binder);
	}

	@Override
	protected final String getServiceAction() {
		return "com.google.android.gms.ads.gservice.START";
	}

	@Override
	protected final String getDescriptor() {
		return "com.google.android.gms.ads.internal.gservice.IGservicesValueService";
	}

	public GservicesClient(
			Context context,
			GservicesConnection callbackListener,
			GservicesConnection connectionFailedListener) {
		super(context, context.getMainLooper(), callbackListener,
				connectionFailedListener);
		this.versionCode = 6587000;
	}
	
	public final GservicesValueService getRemoteService()
		throws DeadObjectException
	{
	    return (GservicesValueService)super.getService();
	}

}
