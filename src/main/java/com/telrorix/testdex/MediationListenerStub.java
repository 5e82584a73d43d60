/*
 * Binder listener given to mediation adapters; it handles every event under one lock. While a
 * MediationResult.Callback is set, the first load, failure or click goes to that callback and
 * clears it. Open, close and leave events, and later load and click events, go to the
 * MediationListener when one is set.
 */
package com.telrorix.testdex;

@AdsComponent
public final class MediationListenerStub extends AdapterListener.Stub
{
	
	final Object lock = new Object();
	MediationListener listener;
	MediationResult.Callback callback;

	@Override
	public final void onAdLoaded()
	{
		  synchronized (lock)
		    {
		      if (callback != null)
		      {
		    	  callback.onError(0);
		    	  callback = null;
		    	  return;
		      }
		      if (listener != null)
		      {
		    	  listener.onAdLoaded();
		      }
		      return;
		    }
	}

	@Override
	public final void onAdFailedToLoad(int error)
	{
	    // With no pending callback, a failure is dropped.
	    synchronized (lock)
	    {
		    	if (callback != null)
		    	{
		    		// Error 3 is reported as 1; any other code, for example 0 or 2, becomes 2.
		    		int errorCode = error == 3 ? 1 : 2;
		    		
		    		callback.onError(errorCode);
		    		callback = null;
		    	}

	      return;
	    }
	}

	@Override
	public final void onAdOpened()
	{
		  synchronized (lock)
		    {
		      if (listener != null)
		      {
		    	  listener.onAdOpened();
		      }
		      return;
		    }
		
	}

	@Override
	public final void onAdClosed()
	{
		  synchronized (lock)
		    {
		      if (listener != null)
		      {
		    	  listener.onAdClosed();
		      }
		      return;
		    }
		
	}

	@Override
	public final void onAdLeftApplication()
	{
		  synchronized (lock)
		    {
		      if (listener != null)
		      {
		    	  listener.onAdLeftApplication();
		      }
		      return;
		    }

		
	}

	@Override
	public final void onAdClicked()
	{
		synchronized (lock)
	    {
        if (callback == null)
        {
      	  if(listener != null){
	    	  listener.onAdClicked();
	      }
      	  return;
        }

        callback.onError(0);
        callback = null;
        return;
	    }

	}


}
