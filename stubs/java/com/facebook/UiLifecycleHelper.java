// Stand-in for the Facebook SDK's UiLifecycleHelper (sign-in is not rebuilt): while its activity
// is resumed, the activity's status callback hears every change of the stand-in Session; it also
// hands the result of a tracked share dialog call to the activity's dialog callback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {
    private final Activity activity;
    private final Session.StatusCallback callback;
    private FacebookDialog.PendingCall pendingCall;

    public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** The stand-in session lives in the process, so there is no saved state to restore. */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        Session.addStatusCallback(callback);
    }

    public void onPause() {
        Session.removeStatusCallback(callback);
    }

    public void onDestroy() {
        Session.removeStatusCallback(callback);
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void trackPendingDialogCall(FacebookDialog.PendingCall call) {
        pendingCall = call;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback dialogCallback) {
        if (pendingCall != null && pendingCall.complete(requestCode, resultCode, dialogCallback)) {
            pendingCall = null;
        }
    }
}
