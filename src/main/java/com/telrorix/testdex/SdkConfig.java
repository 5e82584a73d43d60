/*
 * Holds a shared Gson converter for @Expose fields and builds the JSON payload for an SDK event.
 */
package com.telrorix.testdex;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkConfig {
    /**
     * The shared converter: only fields marked @Expose are read or written.
     */
    public static Gson config = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    /**
     * Builds an object with os, appid, did and version_sdk, and adds event only when it is
     * non-null. For example, ("a", "d", null) gives os android, appid a, did d and version_sdk 1.
     * A JSONException is printed, and whatever was added so far is returned.
     */
    public static String buildEventJson(String appId, String deviceId, String event) {
        JSONObject json = new JSONObject();

        try {
            json.accumulate("os", "android");
            json.accumulate("appid", appId);
            json.accumulate("did", deviceId);
            json.accumulate("version_sdk", "1");
            if (event != null) {
                json.accumulate("event", event);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
