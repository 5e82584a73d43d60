package com.telrorix.testdex;

import android.view.View;

/**
 * OK of the link-account dialog: the typed name and password go to the listener as the shown
 * state, then the dialog closes.
 */
final class SubmitPairClickListener implements View.OnClickListener {
    final FbLoginDialog owner;

    SubmitPairClickListener(FbLoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The listener reads the Facebook session, so it runs before the dismissal clears it.
        owner.listener.onLogin(FbLoginDialog.STATE_SHOWN, owner.nameField.getText().toString(),
                owner.pwdField.getText().toString());
        owner.dismiss();
    }
}
