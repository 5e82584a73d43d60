// Stand-in for Google Analytics v3's internals (analytics is not rebuilt): the hit store; it keeps the client id in
// the app's preferences and stores no hits.
package com.telrorix.testdex;

import android.content.Context;

final class DefaultStore implements Store {
    private final Context context;

    DefaultStore(PauseListener listener, Context context) {
        this.context = context;
    }

    @Override
    public Settings getSettings() {
        return clientId -> context.getSharedPreferences("analytics", Context.MODE_PRIVATE).edit()
                .putString("clientId", clientId).apply();
    }
}
