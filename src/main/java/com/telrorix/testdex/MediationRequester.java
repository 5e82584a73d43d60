/*
 * Tries each configured network in order, and within each network each adapter class name, by
 * building an AdapterRequest and loading it with the given timeout. The first result with code 0
 * is returned. Any unsuccessful result that carries an adapter has that adapter destroyed on the
 * UI thread.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.util.Log;

@AdsComponent
public final class MediationRequester
{
	final Object lock = new Object();
	private final Context context;
	private final MediationConfig config;
	private final AdapterProvider networkFactory;
	private final com.google.android.gms.internal.fh adConfig;
	AdapterRequest currentRequest;
	boolean cancelled = false;
	
	public MediationRequester(Context context, com.google.android.gms.internal.fh adConfig, AdapterProvider networkFactory, MediationConfig config)
	{
		this.context = context;
		this.adConfig = adConfig;
		this.networkFactory = networkFactory;
		this.config = config;
	}

	public MediationResult requestAd(long timeout)
	{
		Log.isLoggable("Ads", 3);
		
		MediationNetwork[] networks = config.networks;
		for (int j = 0; j < networks.length; j++)
		{
			MediationNetwork network = networks[j];
			String hint = "Trying mediation network: " + network.name;
			if (Log.isLoggable("Ads", 4)){
		        Log.i("Ads", hint);
		    }
			
			String[] classNames = network.adapterClassNames;
			for (int k = 0; k < classNames.length; k++)
			{
				String className = classNames[k];
				synchronized (lock)
				{
					// Checking cancelled under the lock before each attempt lets a cancellation
					// stop the walk at the next adapter, returning code -1.
					if (cancelled)
					{
						return new MediationResult(-1);
					}
					currentRequest = new AdapterRequest(context, className, networkFactory, config, network, adConfig.ˎ, adConfig.ˏ, adConfig.ʾ);
				}
				
				MediationResult result = currentRequest.loadAd(timeout);
				if (result.resultCode == 0){
					Log.isLoggable("Ads", 3);
					
					return result;
				}
				
				if (result.adapter != null)
				{
					  UiThread.handler.post(new AdapterDestroyer(this, result));
				}
			}
		}
		
		// Code 1 is returned once all class names have been tried, including when the config lists
		// none.
		return new MediationResult(1);
	}
}
