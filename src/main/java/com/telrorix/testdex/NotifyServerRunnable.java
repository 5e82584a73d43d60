package com.telrorix.testdex;

final class NotifyServerRunnable implements Runnable {
    final BottomBannerView owner;

    NotifyServerRunnable(BottomBannerView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Sends command 1 with an empty string.
        GameDialogs.send(new CommandMessage(((byte) 1), ""));
    }
}
