/*
 * Runnable that reads the serial and code fields when it runs, not when it is created, and sends
 * them with the dialog's telco as a payment.
 */
package com.telrorix.testdex;

final class SubmitFormTask implements Runnable {
    final AddMoneyDialog owner;

    SubmitFormTask(final AddMoneyDialog owner) {
        this.owner = owner;
    }

    @Override

    public void run() {
        PacketFactory2.sendPayment(owner.serialInput.getText().toString(), owner.codeInput.getText().toString(), owner.telco);
    }
}
