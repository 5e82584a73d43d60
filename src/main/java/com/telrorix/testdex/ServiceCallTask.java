package com.telrorix.testdex;

final class ServiceCallTask implements Runnable {

    final VersionSource host;

    ServiceCallTask(VersionSource host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // Reads selectedProduct when run, not when constructed.
        host.iabHelper.consume(host.selectedProduct, host.consumeListener);
    }
}
