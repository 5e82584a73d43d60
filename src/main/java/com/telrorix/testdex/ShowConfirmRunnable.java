/*
 * Shows an information dialog with the stored message on the login activity, using the dlg_confirm
 * layout. Unlike ConfirmSubmitRunnable it sets no callback, so closing the dialog triggers nothing
 * here.
 */
package com.telrorix.testdex;

import talmelin.gamehd.DangnhapActivity;

import com.brinelor.gamefun.choibaionline.R;

public final class ShowConfirmRunnable
        implements Runnable
{
    final DangnhapActivity activity;
    private final String message;

    public ShowConfirmRunnable(DangnhapActivity paramDangnhapActivity, String paramString)
    {
        this.activity = paramDangnhapActivity;
        this.message = paramString;
    }

    @Override
    public final void run()
    {
        DangnhapActivity localDangnhapActivity = this.activity;
        String str = this.message;
        new InputDialog(localDangnhapActivity, R.layout.dlg_confirm, DialogHelper.ButtonType.Information, str).show();
    }
}
