/*
 * Holds the callback type invoked once an ad load result exists.
 */
package com.telrorix.testdex;

@AdComponent
public final class LoadCallbackHolder {
    public interface LoadCallback {
        void onLoaded(AdLoadResult result);
    }
}
