/*
 * Callback for the native Facebook share dialog, passed from
 * FacebookSharePromotionActivity.onActivityResult. Any error shows a connection-failure confirm
 * dialog on the UI thread, and a completed share does nothing.
 */
package com.telrorix.testdex;

import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

final class ShareDialogCallback implements FacebookDialog.Callback {

    ShareDialogCallback(
            final FacebookSharePromotionActivity facebookSharePromotionActivity) {
        this.activity = facebookSharePromotionActivity;
    }

    /* (non-Javadoc)
     * @see com.facebook.widget.FacebookDialog.Callback#onError(com.facebook.widget.FacebookDialog.PendingCall, java.lang.Exception, android.os.Bundle)
     */
    @Override
    public final void onError(FacebookDialog.PendingCall pendingCall,
            Exception error, Bundle data) {
        activity.getResources();
        // The same message the session and web dialog callbacks show, so every Facebook failure on
        // this screen looks the same to the user.
        activity.runOnUiThread(new ConfirmDialogRunnable(activity,
                "Không thể kết nối Facebook"));

    }

    /* (non-Javadoc)
     * @see com.facebook.widget.FacebookDialog.Callback#onComplete(com.facebook.widget.FacebookDialog.PendingCall, android.os.Bundle)
     */
    @Override
    public final void onComplete(FacebookDialog.PendingCall pendingCall,
            Bundle data) {

    }

    final FacebookSharePromotionActivity activity;

}
