// Stand-in for the Facebook SDK's Settings (sign-in is not rebuilt): keeps the application id
// that the stand-in Session puts into its access tokens.
package com.facebook;

public final class Settings {
    private static String applicationId;

    private Settings() {
    }

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static String getApplicationId() {
        return applicationId;
    }
}
