/*
 * Dialog listener that dismisses its dialog on any result and, on confirm, opens a view intent:
 * the target itself as a URI when directUrl is set, otherwise a store details URI built from the
 * target.
 */
package com.telrorix.testdex;

import android.content.Intent;
import android.net.Uri;

final class RateAppListener implements DialogHelper.ResultListener {
    private final DialogHelper dialog;
    private final boolean directUrl;
    final GameMenuFragment host;
    private final String target;

    RateAppListener(GameMenuFragment host, DialogHelper dialog, boolean directUrl, String target) {
        this.host = host;
        this.dialog = dialog;
        this.directUrl = directUrl;
        this.target = target;
    }

    @Override
    public final void onSelected(int result) {
        // The dialog is dismissed before the result is checked, so every choice closes it.
        this.dialog.dismiss();
        if (result == DialogHelper.TYPE_CONFIRM) {
            if (this.directUrl) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.target));
                this.host.startActivity(intent);
            } else {
                String target = this.target;
                // A target already holding the details prefix is parsed as is; a bare package id
                // is formatted into that prefix, so both forms work.
                Uri uri = Uri.parse(target.contains("market://details?id") ? target : String.format("market://details?id=%s", target));
                this.host.getActivity().startActivity(new Intent("android.intent.action.VIEW", uri));
            }
        } else if (result == DialogHelper.TYPE_INFORMATION) {
        }
    }
}
