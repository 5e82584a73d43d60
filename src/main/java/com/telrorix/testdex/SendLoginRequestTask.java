/*
 * Sends the stored login to the game server, but only when the socket client singleton exists. It
 * builds device info from the owner's activity and the device setting bits, logs in with the
 * stored username and password, and then sets a LoginPacketHandler as the callback.
 */
package com.telrorix.testdex;

import talmelin.gamehd.DangnhapActivity;

final class SendLoginRequestTask implements Runnable {
    final AsyncLaunchRunnable owner;

    SendLoginRequestTask(final AsyncLaunchRunnable owner) {
        this.owner = owner;
    }

    @Override

    public void run() {
        if (GameSocketClient.getInstance() == null) {
            return;
        }
        final String deviceInfo = GameUtils.buildDeviceInfo(owner.activity, AppConstants.deviceSettingBits);
        GameSocketClient.getInstance().loginWithCredentials(DangnhapActivity.getCredentials(owner.activity).getUsername(), DangnhapActivity.getCredentials(this.owner.activity).getPassword(), deviceInfo);
        GameSocketClient.getInstance().setCallback(new LoginPacketHandler(this.owner.activity));
    }
}
