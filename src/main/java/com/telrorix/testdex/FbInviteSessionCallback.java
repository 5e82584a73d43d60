/*
 * Session status callback for the invite screen that reacts only to failures. When the Facebook
 * SDK reports a cancelled operation or an authorization error, it posts a fixed error confirmation
 * dialog on the UI thread. Every other state change or exception is left unhandled here.
 */
package com.telrorix.testdex;

import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;

final class FbInviteSessionCallback implements Session.StatusCallback {
	final FacebookInviteActivity owner;
	
	FbInviteSessionCallback(FacebookInviteActivity owner) {
		this.owner = owner;
	}
	
    @Override
    public final void call(Session session, SessionState state, Exception exception) {
		if (exception instanceof FacebookOperationCanceledException
				|| exception instanceof FacebookAuthorizationException) {
			owner.runOnUiThread(new ConfirmDialogRunnable(owner, "Kh\u00f4ng th\u1ec3 k\u1ebft n\u1ed1i Facebook"));
		}
    }
}
