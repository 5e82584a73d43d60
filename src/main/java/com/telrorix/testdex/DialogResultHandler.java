/*
 * Handles the button pressed in the dialog built by ConfirmDialogTask. On confirm it opens
 * DropWordEventActivity from the owning activity unless that activity is the lobby. Other buttons
 * do nothing.
 */
package com.telrorix.testdex;

import android.content.Intent;

final class DialogResultHandler implements DialogHelper.ResultListener {
    final ConfirmDialogTask owner;

    DialogResultHandler(ConfirmDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onSelected(int which) {
        if (which == DialogHelper.TYPE_CONFIRM) {
            BaseActivity baseActivity = this.owner.owner;
            if (BaseActivity.isLobby(baseActivity))
                return;
            baseActivity = this.owner.owner;
            Intent intent = new Intent(this.owner.owner, DropWordEventActivity.class);
            baseActivity.startActivity(intent);
        }
    }
}
