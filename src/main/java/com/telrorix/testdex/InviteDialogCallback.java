/*
 * Callback for a Facebook dialog. On error, it posts a ConfirmDialogRunnable to the UI thread
 * showing a fixed message, and ignores the exception and bundle. Completion does nothing.
 */
package com.telrorix.testdex;

import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

final class InviteDialogCallback implements FacebookDialog.Callback
{
    final FacebookInviteActivity owner;
    
    InviteDialogCallback(final FacebookInviteActivity owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onError(final FacebookDialog.PendingCall pendingCall, final Exception ex, final Bundle bundle) {
        final BaseActivity baseActivity = this.owner;
        this.owner.getResources();
        baseActivity.runOnUiThread(new ConfirmDialogRunnable(baseActivity, "Kh\u00f4ng th\u1ec3 k\u1ebft n\u1ed1i Facebook"));
    }
    
    @Override
    public final void onComplete(final FacebookDialog.PendingCall pendingCall, final Bundle bundle) {
        
    }
}
