/*
 * Close-button handler for the image ad dialog. It dismisses the given dialog and prints any
 * exception instead of rethrowing it.
 */
package com.telrorix.testdex;

import android.app.Dialog;
import android.view.View;

final class ImageAdCloseClickListener implements View.OnClickListener {
    final ImageAdDialog owner;
    /**
     * This is the dialog that showDialog builds, passed in so the button closes that exact one.
     */
    private final Dialog dialog;

    ImageAdCloseClickListener(ImageAdDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
