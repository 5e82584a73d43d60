package com.telrorix.testdex;

/**
 * The outcome of a billing call: the service's response code (0 = OK) and a message.
 */
public final class BillingResult {
    final int response;
    final int responseCode;
    final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.responseCode = response;
        this.message = message;
    }

    @Override
    public final String toString() {
        return "BillingResult: " + this.message + " (" + this.response + ")";
    }
}
