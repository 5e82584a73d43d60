/*
 * Receives ad lifecycle events that MediationListenerStub forwards from an adapter.
 */
package com.telrorix.testdex;

public interface MediationListener
{
	void onAdLoaded();
	void onAdOpened();
	void onAdClosed();
	void onAdLeftApplication();
	void onAdClicked();
}
