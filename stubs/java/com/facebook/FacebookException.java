// Stand-in for the Facebook SDK's FacebookException (sign-in is not rebuilt): the error the
// stand-in session, requests and dialogs report.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
