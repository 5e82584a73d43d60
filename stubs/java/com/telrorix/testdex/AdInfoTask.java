// Stand-in for the Google Mobile Ads SDK's ad request (ads are not rebuilt): the task that hands
// the ad's info to its callback (ListenerCallRunnable, ViewRefreshRunnable2; the first commit
// names it AdRequestTask, the name of the mediation adapter's task); nothing is requested here,
// so a refresh changes nothing.
package com.telrorix.testdex;

final class AdInfoTask {
    final Object lock = new Object();
    InfoCallback listener;

    void refresh() {
    }

    interface InfoCallback {
        void onInfoLoaded(AdLoadResult.Info info);
    }
}
