/*
 * Dialog result listener that ConfirmSubmitRunnable creates with a username and password. When the
 * selected value equals TYPE_CONFIRM, it passes both to DangnhapActivity.startLogin on the owner's
 * activity. Any other selection does nothing.
 */
package com.telrorix.testdex;

import talmelin.gamehd.DangnhapActivity;

// Starts the login with the stored credentials once the dialog is confirmed
final class LoginResultHandler implements DialogHelper.ResultListener {
    final ConfirmSubmitRunnable owner;
    private final String username;
    private final String password;

    LoginResultHandler(ConfirmSubmitRunnable owner, String username, String password) {
        this.owner = owner;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void onSelected(int vb) {
        if(vb == DialogHelper.TYPE_CONFIRM) {
            DangnhapActivity dl = this.owner.activity;
            String us = this.username;
            String pw = this.password;

            DangnhapActivity.getRegisterButton(this.owner.activity);
            DangnhapActivity.startLogin(dl, us, pw);
        }
    }
}
