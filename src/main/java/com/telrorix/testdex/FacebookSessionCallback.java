/*
 * Facebook session status callback for the share screen.
 */
package com.telrorix.testdex;

import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;

final class FacebookSessionCallback implements Session.StatusCallback {

    FacebookSessionCallback(final FacebookSharePromotionActivity facebookSharePromotionActivity) {
        this.activity = facebookSharePromotionActivity;
    }

    /* (non-Javadoc)
     * @see com.facebook.Session.StatusCallback#call(com.facebook.Session, com.facebook.SessionState, java.lang.Exception)
     */
    @Override
    public final void call(final Session session, final SessionState state,
            final Exception exception) {

        // Only cancelled or refused authorizations show the connection-failure dialog; success,
        // other state changes and other exceptions are ignored here.
        if (exception instanceof FacebookOperationCanceledException
                || exception instanceof FacebookAuthorizationException) {
            activity.getResources();
            activity.runOnUiThread(new ConfirmDialogRunnable(
                    activity,
                    "Không thể kết nối Facebook"));
        }

    }

    final FacebookSharePromotionActivity activity;

}
