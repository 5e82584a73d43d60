/*
 * Picks and loads the guide's first page: the URL in the intent extra START_PAGE_URL_KEY when
 * present, otherwise baseUrl + "index.html".
 */
package com.telrorix.testdex;

import android.os.Bundle;

final class StartPageLoader implements Runnable
{
    final GuideActivity activity;
    
    StartPageLoader(final GuideActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        final Bundle extras = this.activity.getIntent().getExtras();
        String string = null;
        if (extras != null) {
            string = extras.getString("START_PAGE_URL_KEY");
        }
        // Covers both an intent without extras and extras that lack the key.
        if (string == null) {
            string = new StringBuilder(String.valueOf(GuideActivity.baseUrl)).append("index.html").toString();
        }
        this.activity.webView.loadUrl(string);
    }
}
