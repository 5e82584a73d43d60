/*
 * Reports the outcome of a share dialog. Any error shows a connection-failure confirm dialog on
 * the UI thread, and only a completed post that was not cancelled notifies the activity.
 */
package com.telrorix.testdex;

import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

final class FacebookDialogCallback implements FacebookDialog.Callback {
   final FacebookShareActivity screen;

   FacebookDialogCallback(FacebookShareActivity screen) {
      this.screen = screen;
   }

   @Override
   public final void onError(FacebookDialog.PendingCall call, Exception error, Bundle data) {
      BaseActivity activity = this.screen;
      this.screen.getResources();
      activity.runOnUiThread(new ConfirmDialogRunnable(activity, "Không thể kết nối Facebook"));
   }

   @Override
   public final void onComplete(FacebookDialog.PendingCall call, Bundle data) {
      // All three checks must pass: the native dialog completed, a gesture was reported, and that
      // gesture is not "cancel".
      if (FacebookDialog.getNativeDialogDidComplete(data) && FacebookDialog.getNativeDialogCompletionGesture(data) != null && !"cancel".equals(FacebookDialog.getNativeDialogCompletionGesture(data))) {
         this.screen.notifyPostComplete();
      }

   }
}
