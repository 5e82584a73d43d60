/*
 * Runnable handed to the loader's retry prompt on back press; running it only calls
 * PacketFactory2.sendBool(false).
 */
package com.telrorix.testdex;

final class BackExitRunnable implements Runnable {
    final LoadingActivity activity;

    BackExitRunnable(LoadingActivity ref) {
        activity = ref;
    }

    @Override
    public void run() {
        PacketFactory2.sendBool(false);
    }
}
