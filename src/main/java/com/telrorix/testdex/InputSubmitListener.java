package com.telrorix.testdex;

import android.view.View;

/**
 * Cancel of the link-account dialog (close and back end here too): no account is linked, the
 * name goes to the listener as the hidden state, then the dialog closes.
 */
final class InputSubmitListener implements View.OnClickListener {
    final FbLoginDialog owner;

    InputSubmitListener(FbLoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.listener.onLogin(FbLoginDialog.STATE_HIDDEN, owner.nameField.getText().toString());
        owner.dismiss();
    }
}
