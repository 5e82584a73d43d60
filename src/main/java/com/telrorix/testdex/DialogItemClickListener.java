/*
 * Click handler for one menu row, bound to a fixed MenuAction. It dismisses the dialog first, then
 * passes the clicked view and its action to the dialog's listener if one is set.
 */
package com.telrorix.testdex;

import android.view.View;

final class DialogItemClickListener implements View.OnClickListener {
    private final PlayerContextDialog.MenuAction item;
    final PlayerContextDialog dialog;

    DialogItemClickListener(PlayerContextDialog owner, PlayerContextDialog.MenuAction action) {
        dialog = owner;
        item = action;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (dialog.listener == null) {
            return;
        }
        dialog.listener.onAction(view, item);
    }
}
