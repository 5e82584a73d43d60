/*
 * Points the shared GameSocketClient at the host and port stored under the gameip and gameport
 * config keys.
 */
package com.telrorix.testdex;

import talmelin.gamehd.DangnhapActivity;

public final class ConnectTask implements Runnable {
    final DangnhapActivity activity;

    public ConnectTask(DangnhapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Integer.parseInt throws NumberFormatException if the stored port is not numeric.
        GameSocketClient.getInstance().setServerAddress(PrefsHelper.getConfigString(this.activity, "gameip"), Integer.parseInt(PrefsHelper.getConfigString(this.activity, "gameport")));
    }
}
