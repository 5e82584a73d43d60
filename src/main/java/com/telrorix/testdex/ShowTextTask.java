package com.telrorix.testdex;

final class ShowTextTask implements Runnable {
    final PasswordChangeClickListener owner;
    private final String text;

    ShowTextTask(PasswordChangeClickListener passwordChangeClickListener, String str) {
        this.owner = passwordChangeClickListener;
        this.text = str;
    }

    @Override
    public final void run() {
        // An empty old password is sent while the dialog sets a first password; the new password
        // is always sent.
        PacketFactory2.sendPair(this.owner.owner.isChangingPassword ? "" : this.text, this.owner.owner.currentLink);
    }
}
