/*
 * Click handler that passes any click on to the login dialog's cancel button, so that button's own
 * click handling runs.
 */
package com.telrorix.testdex;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener {
    final FbLoginDialog owner;

    ForwardClickListener(final FbLoginDialog owner) {
        this.owner = owner;
    }

    @Override

    public void onClick(final View view) {
        this.owner.cancelButton.performClick();
    }
}
