/*
 * Passes session status changes on to the owning FacebookShareActivity. Only the new state and the
 * exception are forwarded, not the session object.
 */
package com.telrorix.testdex;

import com.facebook.Session;
import com.facebook.SessionState;

final class SessionStatusCallback implements Session.StatusCallback {
    final FacebookShareActivity owner;

    SessionStatusCallback(FacebookShareActivity ownerActivity) {
        this.owner = ownerActivity;
    }

    @Override
    public final void call(Session sessionState, SessionState exceptionState, Exception exception) {

        owner.onSessionStateChange(exceptionState, exception);

    }
}
