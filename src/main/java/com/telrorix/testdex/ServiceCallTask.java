/*
 * Asks the host's iabHelper to consume the selected product, reporting to the host's consume
 * listener.
 */
package com.telrorix.testdex;

final class ServiceCallTask implements Runnable {

    final AddMoneyActivity host;

    ServiceCallTask(AddMoneyActivity host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.iabHelper.consume(host.selectedProduct, host.consumeListener);
    }
}
