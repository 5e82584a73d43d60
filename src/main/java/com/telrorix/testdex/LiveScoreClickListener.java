package com.telrorix.testdex;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the live scores page in the browser, as the tournament list's last row does.
 */
final class LiveScoreClickListener implements View.OnClickListener {
    final HostActivity activity;

    LiveScoreClickListener(HostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.livescore.com")));
    }
}
