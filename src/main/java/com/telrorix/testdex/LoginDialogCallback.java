/*
 * Dialog result listener holding a username and password. On the confirm result only, it calls the
 * activity's static registerWithPassword with both values and the activity's register button.
 * Every other result is ignored.
 */
package com.telrorix.testdex;

import talmelin.gamehd.DangnhapActivity;

public final class LoginDialogCallback implements DialogHelper.ResultListener {
    final DangnhapActivity activity;

    private final String   username;

    private final String   password;

    public LoginDialogCallback(final DangnhapActivity activity, final String username, final String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override

    public void onSelected(final int n) {
        if (n == DialogHelper.TYPE_CONFIRM) {
            DangnhapActivity.registerWithPassword(this.activity, this.username, this.password, DangnhapActivity.getRegisterButton(this.activity));
        }
    }
}
