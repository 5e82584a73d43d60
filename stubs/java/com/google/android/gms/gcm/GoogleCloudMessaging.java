// Stand-in for Google Play services' GoogleCloudMessaging (the push service is not rebuilt):
// registering gives this app one registration id per sender list, made here and kept on the
// device; a push is an intent whose "message_type" extra, if any, names its type. No network.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
    private static final String REGISTRATIONS = "com.google.android.gms.gcm.standin";
    private static GoogleCloudMessaging instance;

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging(context.getApplicationContext());
        }
        return instance;
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IOException("INVALID_SENDER");
        }
        String senders = TextUtils.join(",", senderIds);
        SharedPreferences registrations = context.getSharedPreferences(REGISTRATIONS, 0);
        String id = registrations.getString(senders, null);
        if (id == null) {
            id = context.getPackageName() + ":" + UUID.randomUUID();
            registrations.edit().putString(senders, id).commit();
        }
        return id;
    }

    /** "gcm" for a plain message, else the intent's "message_type" ("send_error", "deleted_messages"). */
    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type == null ? "gcm" : type;
    }
}
