/*
 * On OK, reports 1 for a sent mail or 0 otherwise to the dialog's listener, then dismisses the
 * dialog.
 */
package com.telrorix.testdex;

import android.view.View;

final class MailDetailOkClickListener implements View.OnClickListener {
    final MailDetailDialog dialog;

    MailDetailOkClickListener(MailDetailDialog mailDialog) {
        dialog = mailDialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.listener.onAction((dialog.isSent) ? 1 : 0);
        dialog.dismiss();
    }
}
