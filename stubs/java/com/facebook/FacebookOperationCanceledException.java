// Stand-in for the Facebook SDK's FacebookOperationCanceledException (sign-in is not rebuilt):
// reported when the user closes the stand-in login or a stand-in dialog.
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {
    public FacebookOperationCanceledException(String message) {
        super(message);
    }
}
