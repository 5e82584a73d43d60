/*
 * Handles a store link dialog's result and dismisses the dialog first for every result. On confirm
 * it opens url with a VIEW intent: from the fragment as given when useDirectLink is set, otherwise
 * from the fragment's activity as a market link. On the information result it posts a
 * PacketSendRunnable2 for itemIndex to the Host behind the items layout. Other results only
 * dismiss.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class StoreLinkDialogListener implements DialogHelper.ResultListener {
    final GameMenuFragment fragment;

    private final InputDialog dialog;
    private final boolean    useDirectLink;
    private final String     url;
    private final int        itemIndex;

    StoreLinkDialogListener(final GameMenuFragment fragment, final InputDialog dialog, final boolean useDirectLink, final String url, final int itemIndex) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.useDirectLink = useDirectLink;
        this.url = url;
        this.itemIndex = itemIndex;
    }

    @Override

    public void onSelected(final int n) {
        this.dialog.dismiss();
        if (n == DialogHelper.TYPE_CONFIRM) {
            if (this.useDirectLink) {
                final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
                this.fragment.startActivity(intent);
                return;
            }
            final Context activity = this.fragment.getActivity();
            final String url = this.url;
            Uri parse;
            if (url.contains("market://details?id")) {
                parse = Uri.parse(url);
            }
            else {
                parse = Uri.parse(String.format("market://details?id=%s", url));
            }
            activity.startActivity(new Intent("android.intent.action.VIEW", parse));
        }
        else {
            // The information button sends a request for itemIndex through the layout's context.
            // That context must be a Host, or the cast throws.
            if (n == DialogHelper.TYPE_INFORMATION) {
                final View view = this.fragment.itemsLayout;
                final PacketSendRunnable2 task = new PacketSendRunnable2(this, this.itemIndex);
                final Host context = (Host) view.getContext();
                if (context != null) {
                    context.postRunnable(task);
                }
            }
        }
    }
}
