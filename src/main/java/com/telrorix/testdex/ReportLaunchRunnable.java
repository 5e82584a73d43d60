package com.telrorix.testdex;

/**
 * Asks for the top-up configuration (command -53, no body); the reply -53 fills the payment list.
 */
final class ReportLaunchRunnable implements Runnable {
    final AddMoneyActivity activity;

    ReportLaunchRunnable(AddMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GameSocketClient.getInstance().sendRequest(PacketFactory.create(new PacketReader(), -53));
    }
}
