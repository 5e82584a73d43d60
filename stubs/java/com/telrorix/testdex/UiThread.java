// Stand-in for the Google Mobile Ads SDK's internals (ads are not rebuilt): the handler of the
// main thread its work is posted to.
package com.telrorix.testdex;

import android.os.Handler;
import android.os.Looper;

final class UiThread {
    static final Handler handler = new Handler(Looper.getMainLooper());
}
