// Stand-in for the Google Analytics screen tracker (analytics is not rebuilt): it only keeps the
// name of the screen between start and stop, and reports it nowhere.
package com.telrorix.testdex;

import android.app.Activity;
import android.content.Context;

public final class Tracker {
    public static Tracker instance;

    private String currentScreen;

    public Tracker(Context context) {
    }

    public void start(Activity activity) {
        currentScreen = activity.getClass().getSimpleName();
    }

    public void stop() {
        currentScreen = null;
    }
}
