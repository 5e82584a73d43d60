/*
 * Shows an information dialog with the given message for an AuthBaseActivity and stores it as that
 * activity's activeDialog; onReady posts it with runOnUiThread.
 */
package com.telrorix.testdex;

import com.brinelor.gamefun.choibaionline.R;

public final class InfoDialogRunnable implements Runnable
{

    final AuthBaseActivity activity;

    public InfoDialogRunnable(AuthBaseActivity b, String a)
    {
        super();
        activity = b;
        message = a;
    }

    @Override
    public final void run()
    {
        InputDialog dialog = new InputDialog(activity, R.layout.dlg_confirm, DialogHelper.ButtonType.Information, message);
        dialog.show();
        activity.activeDialog = dialog;
    }

    private final String message;
}
