/*
 * Click handler that dismisses the event dialog it was built with, whatever view was clicked.
 */
package com.telrorix.testdex;

import android.view.View;

final class EventDialogCloseClickListener implements View.OnClickListener {
    final EventDialog dialog;

    EventDialogCloseClickListener(EventDialog eventDialog) {
        dialog = eventDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
