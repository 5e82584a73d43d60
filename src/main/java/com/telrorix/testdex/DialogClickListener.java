/*
 * Click handler for a SendMailDialog. When validateInput fails, the dialog stays open; otherwise
 * the mail is sent and then the dialog is dismissed.
 */
package com.telrorix.testdex;

import android.view.View;

final class DialogClickListener implements View.OnClickListener
{
    final SendMailDialog dialog;
    
    DialogClickListener(final SendMailDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(final View view) {
        if (!this.dialog.validateInput()) {
            return;
        }
        this.dialog.sendMail();
        this.dialog.dismiss();
    }
}
