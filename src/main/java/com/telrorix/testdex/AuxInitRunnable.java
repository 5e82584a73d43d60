/*
 * Runnable whose run only calls AuxService.init(); the AdController it stores is not read in run.
 */
package com.telrorix.testdex;

public final class AuxInitRunnable implements Runnable {
    final AdController owner;

    public AuxInitRunnable(AdController interstitialController) {
        this.owner = interstitialController;
    }

    @Override
    public final void run() {
        AuxService.init();
    }
}
