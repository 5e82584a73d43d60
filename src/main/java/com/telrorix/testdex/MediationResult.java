/*
 * Holds a mediation outcome: resultCode plus, when the full constructor is used, the network,
 * adapter, description and listener. The single-argument constructor leaves those four null, so
 * callers check adapter before using it, as MediationRequester does.
 */
package com.telrorix.testdex;

@AdsComponent
public final class MediationResult
{

	public final int resultCode;
	public final MediationNetwork network;
	public final MediationAdapter adapter;
	public final String description;
	public final MediationListenerStub listener;

	public MediationResult(int resultCode)
	{
	    this(null, null, null, null, resultCode);
	}
	
	public MediationResult(MediationNetwork network, MediationAdapter adapter, String description, MediationListenerStub listener, int resultCode)
	{
		this.network = network;
		this.adapter = adapter;
		this.description = description;
		this.listener = listener;
		this.resultCode = resultCode;
	}

	public static abstract interface Callback
	  {
	    public abstract void onError(int errorCode);
	  }
}
