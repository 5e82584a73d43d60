package com.telrorix.testdex;

import android.view.View;

/**
 * Close button handler of the registration dialogs (SmsAuthDialog, AuthenticateMultiTouchDialog);
 * it only dismisses the dialog.
 */
final class CloseClickListener implements View.OnClickListener {
    final BaseDialog owner;

    CloseClickListener(BaseDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.dismiss();
    }
}
