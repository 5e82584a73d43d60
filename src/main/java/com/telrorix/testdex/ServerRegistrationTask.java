/*
 * Background task that gets a GCM registration id for HomeActivity and posts it, with device and
 * package details, to the configured endpoint. On success, it records in the
 * com.google.android.gcm preferences that the server holds the id, together with an expiry time.
 * The id is stored locally whether or not the post succeeded, and onPostExecute then has
 * HomeActivity clear its reference to the task.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.HashMap;

final class ServerRegistrationTask extends AsyncTask<Object, Void, Object> {
    String registerId;
    final HomeActivity activity;

    @Override
    protected final Object doInBackground(final Object... array) {
        return this.registerOnServer();
    }

    @Override
    protected final void onPostExecute(final Object o) {
        HomeActivity.clearRegistrationTask(this.activity);
    }

    /**
     * Runs on the AsyncTask worker thread; GameApplication.post is the only call retried on
     * IOException.
     */
    private Void registerOnServer() {
        this.activity.regId = GcmHelper.getRegistrationId(this.activity, new String[]{AppConstants.gcmSenderId});
        GameApplication appContext = this.activity.appContext;
        final HomeActivity activity = this.activity;
        String regId = this.activity.regId;
        String GCM_ENDPOINT = AppConstants.gcmEndpoint;
        final HashMap hashMap = new HashMap();
        if (GameSocketClient.getInstance() != null) {
            GameSocketClient.getInstance();
        }
        String deviceId = GameUtils.getDeviceId2(activity);
        String cpId = String.valueOf(GameUtils.getCpId((FragmentActivity) activity));
        String packageName = activity.getPackageName();
        hashMap.put("deviceId", deviceId);
        hashMap.put("os", "android");
        hashMap.put("registerId", regId);
        hashMap.put("playerName", AppConstants.gcmSenderId);
        hashMap.put("pkName", packageName);
        hashMap.put("cpid", cpId);
        // Up to 5 attempts, doubling the delay after each failure
        long n = appContext.random.nextInt(1000) + 2000L;
        // The first delay is 2000 to 2999 ms. For example, a start of 2500 gives waits of 2500,
        // 5000, 10000 and 20000 ms between the five attempts, with no wait after the last one.
        for (int i = 1; i <= 5; ++i) {
            try {

                GameApplication.post(GCM_ENDPOINT, hashMap);
                SharedPreferences.Editor edit = this.activity.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE).edit();
                edit.putBoolean("onServer", true);
                // The expiry is the current time plus the stored onServerLifeSpan, which defaults
                // to 864000000 ms, that is ten days.
                final long timestamp = System.currentTimeMillis() + this.activity.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE).getLong("onServerLifeSpan", 864000000L);
                new StringBuilder("Setting registeredOnServer status as true until ").append(new Timestamp(timestamp));
                edit.putLong("onServerExpirationTime", timestamp);
                edit.commit();
                break;
            }
            catch (IOException ex) {
                // After the fifth failure, the loop ends without sleeping and onServer stays
                // unset.
                if (i == 5) break;
                try {
                    Thread.sleep(n);
                }
                catch (InterruptedException ex2) {
                    // Restoring the interrupt flag and breaking out lets cancellation end the
                    // retries early; the id is still stored below.
                    Thread.currentThread().interrupt();
                    break;
                }
                n *= 2L;
            }
        }
        GcmHelper.storeRegistrationId(this.activity, this.activity.regId);
        return null;
    }

    ServerRegistrationTask(final HomeActivity activity) {
        this.activity = activity;
        this.registerId = "";
    }
}
