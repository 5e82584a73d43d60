/*
 * Holds the listener type that receives a single ad response object.
 */
package com.telrorix.testdex;

@AdComponent
public final class AdResponseCallbacks {
    public interface OnResponseListener {
        void onResponse(com.google.android.gms.internal.fj response);
    }
}
