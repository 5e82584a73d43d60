/*
 * Shows the stored text in an information-style dialog that uses the dlg_confirm layout, built on
 * the settings fragment's activity. The fragment must still be attached when this runs, because
 * getActivity returns null once it is detached.
 */
package com.telrorix.testdex;

import android.support.v4.app.FragmentActivity;

import com.brinelor.gamefun.choibaionline.R;

public final class ConfirmMessageRunnable2 implements Runnable 
{
    final SettingsFragment fragmentHolder;
    private final String message;

    public ConfirmMessageRunnable2(SettingsFragment settingsFragment, String text) {
        fragmentHolder = settingsFragment;
        message = text;
    }

    @Override
    public final void run() 
    {
        FragmentActivity context = fragmentHolder.getActivity();
        String text = message;
        InputDialog dialog = new InputDialog(context, R.layout.dlg_confirm,
                DialogHelper.ButtonType.Information, text);
        dialog.show();
    }
}
