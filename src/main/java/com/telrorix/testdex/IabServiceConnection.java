/*
 * Wraps the bound binder as the helper's service and asks it whether billing API 3 supports in-app
 * items for this app's package. Only response 0 sets helper.isSetUp, and only then does the
 * optional listener get the success text. A lost connection clears the service.
 */
package com.telrorix.testdex;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

/**
 * Takes the bound billing service, checks that it sells in-app items, then reports the setup.
 */
final class IabServiceConnection implements ServiceConnection {
    final IabHelper helper;
    private final IabHelper.OnSetupFinishedListener listener;

    IabServiceConnection(IabHelper helper, IabHelper.OnSetupFinishedListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        helper.service = IInAppBillingService.Stub.asInterface(binder);
        int response;
        try {
            response = helper.service.isBillingSupported(3, helper.context.getPackageName(), IabHelper.ITEM_TYPE_INAPP);
        } catch (RemoteException e) {
            // A failed remote call becomes IabHelper.ERROR_REMOTE, so the listener still gets a
            // result instead of an exception.
            response = IabHelper.ERROR_REMOTE;
        }
        helper.isSetUp = response == 0;
        if (listener != null) {
            listener.onIabSetupFinished(new BillingResult(response,
                    response == 0 ? "Setup successful." : "Billing v3 not supported."));
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // isSetUp is left as it was, so callers must also check that service is not null.
        helper.service = null;
    }
}
