/*
 * Opens the ad's link with an ACTION_VIEW intent when the image is tapped, and a null url makes
 * the tap do nothing.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenUrlClickListener implements View.OnClickListener {
    final ImageAdDialog owner;
    private final String url;
    private final Context context;

    OpenUrlClickListener(ImageAdDialog owner, String url, Context context) {
        this.owner = owner;
        this.url = url;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        if (this.url != null) {
            Uri link = Uri.parse(this.url);
            Intent intent = new Intent(Intent.ACTION_VIEW, link);
            // If no installed app can handle the URI, startActivity throws
            // ActivityNotFoundException, and it is not caught here.
            this.context.startActivity(intent);
        }
    }

}
