/*
 * Shows short toasts unless the app is in the background, routing them through runOnUiThread when
 * the context is an Activity. showMessageByCode maps numeric codes to fixed messages before
 * calling showToast.
 */
package com.telrorix.testdex;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public final class Toaster {
    public static void showToast(Context context, String message) {
        if (GameUtils.isAppInBackground(context)) {
            return;
        }
        // Activities get the toast posted to their UI thread through ToastRunnable; other contexts
        // call Toast directly on the current thread.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new ToastRunnable(context, message));
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showMessageByCode(BaseActivity activity, int i) {
        String string;
        switch (i) {
            case 1:
                activity.getResources();
                string = "Bàn đầy";
                break;
            case 4:
                activity.getResources();
                string = "Mật khẩu không đúng!";
                break;
            case 2:
                activity.getResources();
                string = "Bạn không có đủ tiền";
                break;
            case 7:
                activity.getResources();
                string = "Bạn phải có thẻ VIP để chơi trong phòng VIP.";
                break;
            case 6:
                activity.getResources();
                // The threshold is a fixed integer formatted with %s, so it prints without
                // grouping separators.
                string = String.format("Bạn phải có trên %s$ để chơi trong phòng VIP.", Integer.valueOf(200000));
                break;
            case 5:
                activity.getResources();
                string = String.format("Bạn phải có trên %s$ để chơi trong phòng đại gia", Integer.valueOf(100000));
                break;
            default:
                // Unlisted codes, for example 3, still reach showToast, with an empty message.
                string = "";
                break;
        }
        showToast(activity, string);
    }
}
