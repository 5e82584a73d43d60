// Stand-in for the Facebook SDK's AppEventsLogger (Facebook's analytics are not rebuilt): an app
// activation is accepted and reported nowhere.
package com.facebook;

import android.content.Context;

public final class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static void activateApp(Context context) {
        activateApp(context, Settings.getApplicationId());
    }

    public static void activateApp(Context context, String applicationId) {
    }
}
