/*
 * Fetches a Bundle of Gservices values once per GservicesConnection. The constructor connects a
 * GservicesClient, and then either onConnected or onFallback hands a bundle to the ValuesCallback.
 * Defaults from GservicesDefaults are delivered whenever the remote service is null or fails.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

@AdsComponent
public final class GservicesFetcher {

	public static interface ValuesCallback{
		public abstract void onValuesReceived(Bundle values);
	}
	
	public static final class GservicesConnection implements ClientListeners.ConnectionListener, ClientListeners.FailureListener{
		
		private final Object lock = new Object();
		private final ValuesCallback callback;
		private final GservicesClient client;

		public GservicesConnection(
			Context context, GservicesValuesReceiver callback){
			this(context, callback, (byte) 0);
		}

		private GservicesConnection(
			Context context, GservicesValuesReceiver callback, byte ignored){
			
			this.callback = callback;
			this.client = new GservicesClient(context, this, this);
			this.client.connect();
		}
		
		@Override
		public final void onConnected(){
			// Defaults are loaded first, so a null service or either caught exception still yields
			// a bundle.
			Bundle bundle = GservicesDefaults.getDefaultValues();
			synchronized (this.lock){
				
				try{
					GservicesValueService service = this.client.getRemoteService();
					if (service != null){
						bundle = service.getValues();
					}
				}catch (IllegalStateException illegalStateException){
					Log.w("Ads", "Error when get Gservice values",
						illegalStateException);
				}catch (RemoteException e){
					Log.w("Ads", "Error when get Gservice values", e);
				}
				finally{
					// The client is disconnected after a single read, whether or not the read
					// succeeded.
					if (this.client.isConnected() || this.client.isConnecting()){
						client.disconnect();
					}
				}
			}
			// The callback runs only after the lock is released.
			this.callback.onValuesReceived(bundle);
		}
		
		@Override
		public final void onConnectionSuspended(){
			Log.isLoggable("Ads", 3);
		}

		@Override
		public final void onFallback(){
			callback.onValuesReceived(GservicesDefaults.getDefaultValues());
		}
	}

}
