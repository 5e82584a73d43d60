/*
 * Runnable that shows the message in an InputDialog built from the confirm layout with the
 * Information button type. Showing a dialog needs the UI thread.
 */
package com.telrorix.testdex;

import talmelin.gamehd.DangnhapActivity;

import com.brinelor.gamefun.choibaionline.R;

public final class ShowInfoDialogTask implements Runnable {
    final DangnhapActivity activity;
    private final String message;

    public ShowInfoDialogTask(final DangnhapActivity activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        new InputDialog(this.activity, R.layout.dlg_confirm, DialogHelper.ButtonType.Information, this.message).show();
    }
}
