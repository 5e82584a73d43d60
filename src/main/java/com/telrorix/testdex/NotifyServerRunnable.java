package com.telrorix.testdex;

final class NotifyServerRunnable implements Runnable {
    final AuthenticateMultiTouchDialog owner;

    NotifyServerRunnable(AuthenticateMultiTouchDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Command 97 with step 1 (both images touched); no string follows that step.
        PacketFactory2.sendCardInfo(new Card(((byte) 1), ""));
    }
}
