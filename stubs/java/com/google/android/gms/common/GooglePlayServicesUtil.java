// Stand-in for Google Play services' availability check (Play services are not rebuilt): the
// services this app uses are the stand-ins it carries, so they are always available; the error
// codes that a user can resolve (missing, outdated, disabled) are told apart as the callers ask.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {
    private static final int SUCCESS = 0;
    private static final int SERVICE_MISSING = 1;
    private static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
    private static final int SERVICE_DISABLED = 3;

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return SUCCESS;
    }

    public static boolean isUserRecoverableError(int errorCode) {
        return errorCode == SERVICE_MISSING || errorCode == SERVICE_VERSION_UPDATE_REQUIRED
                || errorCode == SERVICE_DISABLED;
    }
}
