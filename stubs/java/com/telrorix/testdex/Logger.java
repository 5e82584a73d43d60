// Stand-in for Google Analytics v3's internals (analytics is not rebuilt): its logger; the callers give no text, so it
// logs which level was asked for and from where.
package com.telrorix.testdex;

import android.util.Log;

final class Logger {
    void warn() {
        Log.w("GAV3", "warning at " + new Throwable().getStackTrace()[1]);
    }

    void error() {
        Log.e("GAV3", "error at " + new Throwable().getStackTrace()[1]);
    }
}
