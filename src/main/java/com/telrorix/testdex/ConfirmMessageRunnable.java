/*
 * Shows the stored text in an information-style dialog that uses the dlg_confirm layout. The
 * dialog is built on the activity of the fragment held by the login task. The fragment must still
 * be attached when this runs, because getActivity returns null otherwise.
 */
package com.telrorix.testdex;

import android.support.v4.app.FragmentActivity;

import com.brinelor.gamefun.choibaionline.R;

final class ConfirmMessageRunnable implements Runnable {
    final LoginSuccessTask fragmentHolder;
    private final String message;

    ConfirmMessageRunnable(LoginSuccessTask loginSuccessTask, String text) {
        fragmentHolder = loginSuccessTask;
        message = text;
    }

    @Override
    public final void run() {
        FragmentActivity context = fragmentHolder.fragment.getActivity();
        String text = message;
        InputDialog dialog = new InputDialog(context, R.layout.dlg_confirm,
                DialogHelper.ButtonType.Information, text);
        dialog.show();
    }
}
