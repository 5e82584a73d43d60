package com.telrorix.testdex;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * The Google Play services check that push registration needs: 0 when the services are
 * available, else an error code.
 */
final class PlayServicesHelper {
    private PlayServicesHelper() {
    }

    static int checkPlayServices(Context context) {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
    }

    /** Whether the user can fix the error, e.g. by installing or updating the services. */
    static boolean isUserResolvable(int errorCode) {
        return GooglePlayServicesUtil.isUserRecoverableError(errorCode);
    }
}
