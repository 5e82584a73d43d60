/*
 * Dismiss callback that calls the static DangnhapActivity.clearFacebookSession every time the
 * dialog is dismissed, however it was closed.
 */
package com.telrorix.testdex;

import android.content.DialogInterface;

import talmelin.gamehd.DangnhapActivity;

public final class LoginDismissListener implements DialogInterface.OnDismissListener {
    final DangnhapActivity activity;

    LoginDismissListener(DangnhapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        DangnhapActivity.clearFacebookSession();
    }
}
