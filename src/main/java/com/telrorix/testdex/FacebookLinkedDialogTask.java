/*
 * Shows an information dialog built from the dlg_confirm layout. Its message is a fixed sentence
 * followed by the fragment dialog's currentName.
 */
package com.telrorix.testdex;

import android.support.v4.app.FragmentActivity;

import com.brinelor.gamefun.choibaionline.R;

public final class FacebookLinkedDialogTask implements Runnable
{
    final SettingsFragment fragment;
    
    public FacebookLinkedDialogTask(final SettingsFragment settingsFragment) {
        super();
        this.fragment = settingsFragment;
    }
    
    @Override
    public final void run() {
        final FragmentActivity activity = this.fragment.getActivity();
        // currentName is appended directly after the fixed text, with no separator added here.
        final String message = "T\u00e0i kho\u1ea3n Facebook c\u1ee7a b\u1ea1n \u0111\u00e3 \u0111\u01b0\u1ee3c li\u00ean k\u1ebft th\u00e0nh c\u00f4ng v\u1edbi t\u00e0i kho\u1ea3n:" + this.fragment.dialog.currentName;
        new InputDialog(activity, R.layout.dlg_confirm, DialogHelper.ButtonType.Information, message).show();
    }
}
