package com.telrorix.testdex;

import android.content.DialogInterface;

// Clicks the cancel button when the dialog is cancelled
final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final FbLoginDialog owner;

    DialogCancelListener(FbLoginDialog baseDialog2) {
        this.owner = baseDialog2;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.owner.cancelButton.performClick();
    }
}
