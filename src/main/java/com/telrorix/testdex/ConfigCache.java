package com.telrorix.testdex;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Keeps the ad configuration, the banner and the popup JSON, fetched over HTTP from url + "/config",
 * "/banner" and "/popup", under the keys "config", "banner" and "popup" of its preferences.
 */
public final class ConfigCache {
    public static String url;
    public static SharedPreferences preferences;

    public ConfigCache(Context context, String url) {
        ConfigCache.url = url;
        ConfigCache.preferences = context.getSharedPreferences("ConfigCache", Context.MODE_PRIVATE);
    }

    public static PromoInfo get() {
        return read("config", PromoInfo.class);
    }

    public static PromoInfo getConfig() {
        return get();
    }

    public static PromoInfo getPromoInfo() {
        return get();
    }

    public static BannerData getBannerData() {
        return read("banner", BannerData.class);
    }

    public static BannerData getPopupData() {
        return read("popup", BannerData.class);
    }

    public static String getConfigUrl() {
        return fetch("/config");
    }

    public static String getBannerUrl() {
        return fetch("/banner");
    }

    public static String getPopupUrl() {
        return fetch("/popup");
    }

    public static void save(String key, String json) {
        if (preferences != null) {
            preferences.edit().putString(key, json).commit();
        }
    }

    /** Null when nothing is kept under the key or the kept text is not such JSON. */
    private static <T> T read(String key, Class<T> type) {
        if (preferences == null || !preferences.contains(key)) {
            return null;
        }
        try {
            return SdkConfig.config.fromJson(preferences.getString(key, null), type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The body of a GET of url + path; null with no url or on any failure. */
    private static String fetch(String path) {
        if (url == null || url.length() == 0) {
            return null;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url + path).openConnection();
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(3000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            try {
                StringBuilder data = new StringBuilder();
                String line;
                while ((line = in.readLine()) != null) {
                    data.append(line);
                }
                return data.toString();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
