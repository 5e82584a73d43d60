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
        // An empty message is shown instead of the text while the owner's owner is hidden; the
        // title is always shown.
        GameDialogs.show(this.owner.owner.hidden ? "" : this.text, this.owner.owner.title);
    }
}
