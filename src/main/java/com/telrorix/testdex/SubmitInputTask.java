package com.telrorix.testdex;

final class SubmitInputTask implements Runnable {

    final TelcoCreditDialog owner;

    SubmitInputTask(TelcoCreditDialog d) {
        this.owner = d;
    }

    /**
     * Reads the serial and code fields when run, so it sends their current text, in the order
     * AddMoneyDialog sends them.
     */
    @Override
    public final void run() {
        PacketFactory2.sendPayment(owner.serialInput.getText().toString(), owner.codeInput.getText().toString(), owner.telco);
    }
}
