// Stand-in for the Google Mobile Ads SDK's ad web view (ads and their renderer are not rebuilt):
// the host that the rich-media dialogs (picture download, calendar event) read their context
// from and report to; nothing is shown here, so an event reaches no page.
package com.telrorix.testdex;

import android.content.Context;

import org.json.JSONObject;

public final class AdEnvironment {
    public AdContext adContext;

    public void fireEvent(String name, JSONObject data) {
    }

    public static final class AdContext {
        public Context context;
    }
}
