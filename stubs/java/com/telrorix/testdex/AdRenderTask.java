// Stand-in for the Google Mobile Ads SDK's ad renderer (ads and their renderer are not rebuilt):
// the task that hands a loaded ad to its callback; nothing is rendered here, so a refresh
// changes nothing.
package com.telrorix.testdex;

final class AdRenderTask {
    final Object lock = new Object();
    LoadCallbackHolder.LoadCallback listener;

    void refresh() {
    }
}
