/*
 * Handles a missing server reply. It dismisses the wait dialog, closes the shared socket session
 * and opens the login activity with a warning text passed as an extra.
 */
package com.telrorix.testdex;

import android.content.Intent;

import talmelin.gamehd.DangnhapActivity;

public final class NoResponseTask implements Runnable
{
    final WaitDialog dialog;
    
    public NoResponseTask(final WaitDialog dialog) {
        super();
        this.dialog = dialog;
    }
    
    @Override
    public final void run() {
        // The dialog is dismissed first, but its context is still used afterward to build and
        // start the intent.
        this.dialog.dismiss();
        GameSocketClient.getInstance().closeSession();
        final Intent intent = new Intent(this.dialog.getContext(), DangnhapActivity.class);
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so any activities above an existing instance
        // of the login activity are finished.
        intent.setFlags(67108864);
        this.dialog.getContext().getResources();
        intent.putExtra(DangnhapActivity.warningMessageKey, "Kh\u00f4ng nh\u1eadn \u0111\u01b0\u1ee3c ph\u1ea3n h\u1ed3i t\u1eeb h\u1ec7 th\u1ed1ng");
        this.dialog.getContext().startActivity(intent);
    }
}
