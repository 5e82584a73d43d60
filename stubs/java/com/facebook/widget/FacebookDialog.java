// Stand-in for the Facebook SDK's FacebookDialog (sign-in is not rebuilt): the native share
// dialog is the Facebook app's, so it can be presented only where that app is installed (never
// here, so callers take their web dialog path); present() sends the link to that app, and its
// activity result comes back as the completion the callback reads.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class FacebookDialog {
    public interface Callback {
        void onComplete(PendingCall pendingCall, Bundle data);

        void onError(PendingCall pendingCall, Exception error, Bundle data);
    }

    public enum ShareDialogFeature {
        SHARE_DIALOG
    }

    private static final String FACEBOOK_APP = "com.facebook.katana";
    private static final int REQUEST_CODE = 0xface;
    private static final String DID_COMPLETE = "didComplete";
    private static final String COMPLETION_GESTURE = "completionGesture";

    private final Activity activity;
    private final Intent intent;

    private FacebookDialog(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    private static Intent shareIntent(String link) {
        return new Intent(Intent.ACTION_SEND).setPackage(FACEBOOK_APP).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, link);
    }

    public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
        return context.getPackageManager().resolveActivity(shareIntent(""), 0) != null;
    }

    public final PendingCall present() {
        activity.startActivityForResult(intent, REQUEST_CODE);
        return new PendingCall(REQUEST_CODE);
    }

    public static boolean getNativeDialogDidComplete(Bundle result) {
        return result.getBoolean(DID_COMPLETE);
    }

    public static String getNativeDialogCompletionGesture(Bundle result) {
        return result.getString(COMPLETION_GESTURE);
    }

    public static class PendingCall {
        private final int requestCode;

        PendingCall(int requestCode) {
            this.requestCode = requestCode;
        }

        /**
         * Reports the activity result of this call to {@code callback}: a result of OK is a post,
         * any other a cancel. Returns false for another request's result.
         */
        public final boolean complete(int requestCode, int resultCode, Callback callback) {
            if (requestCode != this.requestCode) {
                return false;
            }
            Bundle result = new Bundle();
            result.putBoolean(DID_COMPLETE, true);
            result.putString(COMPLETION_GESTURE, resultCode == Activity.RESULT_OK ? "post" : "cancel");
            if (callback != null) {
                callback.onComplete(this, result);
            }
            return true;
        }
    }

    public static class ShareDialogBuilder {
        private final Activity activity;
        private String link;

        public ShareDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public final ShareDialogBuilder setLink(String link) {
            this.link = link;
            return this;
        }

        public final FacebookDialog build() {
            return new FacebookDialog(activity, shareIntent(link));
        }
    }
}
