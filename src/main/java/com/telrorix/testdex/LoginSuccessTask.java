/*
 * Runs after a settings login. It first posts a ConfirmMessageRunnable with the message to the UI
 * thread. Then, if PrefsHelper can load stored credentials, it sets isLoginedSuccess in
 * ArcherPrefsFile and saves the session's user id with the dialog's currentLink as the password.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.content.SharedPreferences;

public final class LoginSuccessTask implements Runnable {
    private final String message;
    final SettingsFragment fragment;

    public LoginSuccessTask(SettingsFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void run() {
        this.fragment.getActivity().runOnUiThread(new ConfirmMessageRunnable(this, this.message));
        CredentialStore store = new SharedCredentialStore();
        // If loading fails, nothing is written and only the message is shown.
        if(PrefsHelper.loadCredentials(store, this.fragment.getActivity())) {
            SharedPreferences.Editor editor = this.fragment.getActivity().getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE).edit();
            editor.putBoolean("isLoginedSuccess", true);
            editor.commit();
            store.setUserId(GameSocketClient.getInstance().getCurrentSessionInfo().getUserId());
            store.setPassword(this.fragment.dialog.currentLink);
            PrefsHelper.saveCredentials(store, this.fragment.getActivity());
        }
    }
}
