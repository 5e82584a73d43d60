// Stand-in for Google Analytics v3's install-campaign store (analytics is not rebuilt): keeps the
// referrer that InstallReferrerService hands it, where the tracker would read it on its first dispatch.
package com.telrorix.testdex;

import android.content.Context;

final class ReferrerStore {
    static final String PREFS = "gaInstallData";

    /** A null referrer clears the stored one. */
    static void saveReferrer(Context context, String referrer) {
        context.getSharedPreferences(PREFS, 0).edit().putString("referrer", referrer).commit();
    }
}
