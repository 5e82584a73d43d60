package com.telrorix.testdex;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

/**
 * Push helpers around Google Cloud Messaging. The registration id and the app version it was
 * stored with are kept in the "com.google.android.gcm" preferences that HomeActivity reads.
 */
public final class GcmHelper {
    private static GoogleCloudMessaging gcm;

    private GcmHelper() {
    }

    public static void initialize(Context context) {
        gcm = GoogleCloudMessaging.getInstance(context);
    }

    /** Needs initialize first. */
    public static String getMessageType(Intent intent) {
        return gcm.getMessageType(intent);
    }

    public static int getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers with the senders; an empty id when registering fails. */
    public static String getRegistrationId(Context context, String[] senderIds) {
        try {
            return GoogleCloudMessaging.getInstance(context).register(senderIds);
        } catch (IOException e) {
            return "";
        }
    }

    public static void storeRegistrationId(Context context, String regId) {
        context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE).edit()
                .putString("regId", regId)
                .putInt("appVersion", getAppVersion(context))
                .commit();
    }
}
