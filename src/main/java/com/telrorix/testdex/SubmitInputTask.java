package com.telrorix.testdex;

final class SubmitInputTask implements Runnable {

    final TelcoCreditDialog owner;

    SubmitInputTask(TelcoCreditDialog d) {
        this.owner = d;
    }

    /**
     * Reads the code and serial fields when run, so it sends their current text.
     */
    @Override
    public final void run() {
        GameDialogs.show(owner.codeInput.getText().toString(), owner.serialInput.getText().toString(), owner.telco);
    }
}
