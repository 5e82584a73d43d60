/*
 * Completion listener for the web feed share dialog. Any error other than a cancel shows the
 * connection-failure confirm dialog on the UI thread, and a successful post shows nothing.
 */
package com.telrorix.testdex;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

final class WebDialogCompleteListener implements WebDialog.OnCompleteListener {

    WebDialogCompleteListener(
            FacebookSharePromotionActivity facebookSharePromotionActivity) {
        this.activity = facebookSharePromotionActivity;
    }

    /* (non-Javadoc)
     * @see com.facebook.widget.WebDialog.OnCompleteListener#onComplete(android.os.Bundle, com.facebook.FacebookException)
     */
    @Override
    public final void onComplete(Bundle values, FacebookException error) {
        // a user cancel is not reported
        if (error != null && !(error instanceof FacebookOperationCanceledException)) {
            activity.getResources();
            activity.runOnUiThread(new ConfirmDialogRunnable(
                    activity,
                    "Không thể kết nối Facebook"));
        }

    }

    final FacebookSharePromotionActivity activity;


}
