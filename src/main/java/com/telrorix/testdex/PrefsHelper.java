/*
 * Static helpers over one private preferences file. They cover config lookups with built-in
 * defaults, an install-marker check, saving and loading the login name and password, and a check
 * whether a stored timestamp is under 48 hours old.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

import talmelin.gamehd.DangnhapActivity;

public final class PrefsHelper {

    public static String getConfigString(DangnhapActivity activity, String key) {
        SharedPreferences sp = activity.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
        // Only these four keys are known; each returns its stored value or a built-in default, and
        // any other key returns null.
        if (key.equals("fsip"))
            return sp.getString(key, "203.0.113.10");
        else if (key.equals("bkconfiglink"))
            return sp.getString(key, "https://config.example/app/config.txt");
        else if (key.equals("gameip"))
            return sp.getString(key, "203.0.113.10");
        else if (key.equals("gameport"))
            return sp.getString(key, "18090");
        else
            return null;
    }

    public static boolean isAppInstalled(Context context, String link) {
        String packageName = "";
        if (link.contains("market://details?id=")) {
            // The market prefix is 20 characters long, so this cut keeps what follows it when the
            // link begins with that prefix; the package name then ends at the first ampersand.
            link = link.substring(20);
            String[] array = link.split("&");
            packageName = array[0].trim();
        } else {
            packageName = link;
        }
        SharedPreferences sp = context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
        // -1 doubles as the absent marker, so a stored -1 also counts as not installed.
        return sp.getInt("install#" + InputValidator.normalizeName(packageName), -1) != -1;
    }

    public static boolean saveCredentials(CredentialStore credentials, FragmentActivity activity) {
        SharedPreferences sp = activity.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("username", credentials.getUsername());
        editor.putString("password", credentials.getPassword());
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    public static boolean loadCredentials(CredentialStore credentials, FragmentActivity activity) {
        SharedPreferences sp = activity.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
        String username = sp.getString("username", "");
        credentials.setUsername(username);
        String password = sp.getString("password", "");
        credentials.setPassword(password);
        // Both fields are copied into credentials even when this returns false for an empty name
        // or password.
        return !InputValidator.isEmpty(username) && !InputValidator.isEmpty(password);
    }

    public static boolean isWithin48Hours(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
        long time = sp.getLong(key, -1);
        if (time == -1) {
            return false;
        }
        // 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, which fits in an int before being added to the
        // long timestamp; the boundary instant itself still counts as within.
        return System.currentTimeMillis() <= (time + 2 * 24 * 60 * 60 * 1000);
    }
}
