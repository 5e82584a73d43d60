/*
 * Exception that carries a BillingResult built from a code and message. Every constructor ends in
 * the one that sets error, and the result's message also becomes the exception message.
 */
package com.telrorix.testdex;

public final class GameException extends Exception {
    BillingResult error;

    private GameException(BillingResult result) {
        this(result, null);
    }

    public GameException(int code, String message) {
        this(new BillingResult(code, message));
    }

    private GameException(BillingResult result, Exception cause) {
        super(result.message, cause);
        this.error = result;
    }

    public GameException(int code, String message, Exception cause) {
        this(new BillingResult(code, message), cause);
    }
}
