// Stand-in for the Facebook SDK's SessionState (sign-in is not rebuilt): the states the stand-in
// Session passes to its status callbacks.
package com.facebook;

public enum SessionState {
    OPENED, OPENED_TOKEN_UPDATED, CLOSED_LOGIN_FAILED, CLOSED
}
