/*
 * Handles a click on the profile dialog: it reports selection 0 to the dialog's listener when one
 * is set, then always dismisses the dialog.
 */
package com.telrorix.testdex;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final PlayerProfileDialog owner;

    DismissClickListener(final PlayerProfileDialog owner) {
        this.owner = owner;

    }

    @Override
    public final void onClick(final View view) {
        if (this.owner.listener != null) {
            this.owner.listener.onSelect(0);
        }
        this.owner.dismiss();
    }
}
